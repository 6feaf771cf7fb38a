/*
 * Binds StartNewTrackActivity's recycler view and refresh layout fields to views looked up by id
 * in its layout, and clears them again in unbind.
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

public class StartNewTrackActivity_ViewBinding implements Unbinder {
  private StartNewTrackActivity target;

  @UiThread
  public StartNewTrackActivity_ViewBinding(StartNewTrackActivity target) {
    // Searches the window's decor view, so the ids are found anywhere in the activity's view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartNewTrackActivity_ViewBinding(StartNewTrackActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contentFastLib, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout_rootFastLib, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartNewTrackActivity target = this.target;
    // A second unbind throws because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
