/*
 * Finds MineFragment's four bound views in a root view by id and stores them on the fragment.
 * unbind clears all four fields and may be called only once.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.widget.NoNestedScrollView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    @UiThread
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has a different type,
        // naming the field in the message.
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.smartLayout_rootFastLib, "field 'flContainer'", NoNestedScrollView.class);
        target.frameLayoutRecyclerContainer = Utils.findRequiredViewAsType(source, R.id.fl_layout_recycler_container, "field 'frameLayoutRecyclerContainer'", FrameLayout.class);
        target.llmineHeaderContainer = Utils.findRequiredViewAsType(source, R.id.ll_mine_header_container, "field 'llmineHeaderContainer'", LinearLayout.class);
        target.llstatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_status_container, "field 'llstatusContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.flContainer = null;
        target.frameLayoutRecyclerContainer = null;
        target.llmineHeaderContainer = null;
        target.llstatusContainer = null;
    }
}
