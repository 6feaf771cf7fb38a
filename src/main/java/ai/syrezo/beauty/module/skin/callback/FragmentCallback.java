/*
 * Lets a fragment fetch the skin report its host activity has loaded.
 */
package ai.syrezo.beauty.module.skin.callback;

import ai.syrezo.beauty.entity.SkinReportEntity;

public interface FragmentCallback {

    SkinReportEntity retrieveSkinReportEntity();
}
