/*
 * Fills the fragment's two view fields with views looked up by id in the given root view, and
 * unbind sets them back to null.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkinTrackInitFragment_ViewBinding implements Unbinder {
    private SkinTrackInitFragment target;

    @UiThread
    public SkinTrackInitFragment_ViewBinding(SkinTrackInitFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if no view has this id or if the view is not a
        // RecyclerView, so the layout must contain both ids.
        target.mUnopenRecyclerView = Utils.findRequiredViewAsType(source, R.id.unopen_rv_contentFastLib, "field 'mUnopenRecyclerView'", RecyclerView.class);
        target.mUnopenRefreshLayout = Utils.findRequiredViewAsType(source, R.id.unopen_smartLayout_rootFastLib, "field 'mUnopenRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkinTrackInitFragment target = this.target;
        // Clearing target before the fields are nulled means a second call to unbind finds null
        // here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUnopenRecyclerView = null;
        target.mUnopenRefreshLayout = null;
    }
}
