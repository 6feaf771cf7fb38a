/*
 * Registers the single route "/eyebrow/fix" to CameraEyebrowActivity in group "eyebrow", with no
 * typed parameters, priority -1 and extra Integer.MIN_VALUE. The router loads it when the root
 * table's "eyebrow" entry is first needed.
 */
package com.alibaba.android.arouter.routes;

import ai.syrezo.beauty.module.camera.CameraEyebrowActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$eyebrow implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/eyebrow/fix", RouteMeta.build(RouteType.ACTIVITY, CameraEyebrowActivity.class, "/eyebrow/fix", "eyebrow", null, -1, -2147483648));
  }
}
