/*
 * Binds SkinReportActivity's six view fields by id, from the window's decor view or from a given
 * root, and routes clicks on four views to its handler methods. unbind reverses this by nulling
 * those fields and removing the listeners, and it may run only once per binding.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.widget.KeepNestedScrollView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aries.ui.view.tab.SlidingTabLayout;

public class SkinReportActivity_ViewBinding implements Unbinder {
  private SkinReportActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View viewSkinStatusTagEdit;

  private View viewHelpInfo;

  private View viewSkinProblem;

  private View viewGotoFeedback;

  @UiThread
  public SkinReportActivity_ViewBinding(SkinReportActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinReportActivity_ViewBinding(final SkinReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.nsvSkinReport = Utils.findRequiredViewAsType(source, R.id.nsv_skinReport, "field 'nsvSkinReport'", KeepNestedScrollView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_slidingContent, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.flTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_tabContainer, "field 'flTabContainer'", FrameLayout.class);
    target.rlUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.rl_userInfoContainer, "field 'rlUserInfoContainer'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_reportContent, "field 'mViewPager'", ViewPager.class);
    target.llSelfUserInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_self_userinfo_container, "field 'llSelfUserInfoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_skin_status_tag_edit, "method 'onSkinStatusTagEdit'");
    viewSkinStatusTagEdit = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the previous one is
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkinStatusTagEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help_info, "method 'onHelp'");
    viewHelpInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skinProblem, "method 'onClickInAccurate'");
    viewSkinProblem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInAccurate();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_goto_feedback, "method 'onClickGotoFeedback'");
    viewGotoFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGotoFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinReportActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsvSkinReport = null;
    target.slidingTabLayout = null;
    target.flTabContainer = null;
    target.rlUserInfoContainer = null;
    target.mViewPager = null;
    target.llSelfUserInfoContainer = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    viewSkinStatusTagEdit.setOnClickListener(null);
    viewSkinStatusTagEdit = null;
    viewHelpInfo.setOnClickListener(null);
    viewHelpInfo = null;
    viewSkinProblem.setOnClickListener(null);
    viewSkinProblem = null;
    viewGotoFeedback.setOnClickListener(null);
    viewGotoFeedback = null;
  }
}
