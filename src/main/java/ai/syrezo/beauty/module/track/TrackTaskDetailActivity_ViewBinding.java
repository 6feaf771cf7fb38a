/*
 * Finds four views in the activity's window (or in a given root view) and stores them in the
 * activity's fields: nav bar, sliding tab, ViewPager and network error view. unbind clears those
 * fields again.
 */
package ai.syrezo.beauty.module.track;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;

public class TrackTaskDetailActivity_ViewBinding implements Unbinder {
  private TrackTaskDetailActivity target;

  @UiThread
  public TrackTaskDetailActivity_ViewBinding(TrackTaskDetailActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackTaskDetailActivity_ViewBinding(TrackTaskDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.llNavBar = Utils.findRequiredViewAsType(source, R.id.ll_nav_bar, "field 'llNavBar'", LinearLayout.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.tabLayout_slidingContent, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_track_record_content, "field 'mViewPager'", ViewPager.class);
    target.networkErrorView = Utils.findRequiredView(source, R.id.network_error_view, "field 'networkErrorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackTaskDetailActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the activity's references to its views.
    target.llNavBar = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
    target.networkErrorView = null;
  }
}
