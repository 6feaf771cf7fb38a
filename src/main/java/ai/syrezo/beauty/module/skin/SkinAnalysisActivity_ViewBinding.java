/*
 * Connects SkinAnalysisActivity to its views. The constructor finds each required view and casts
 * it into the activity's field. Clickable views also get a debouncing listener that calls the
 * matching activity method, and are kept here because unbind must remove their listeners. Two of
 * them, the continue and retake buttons of the sharpness panel, have no activity field at all.
 * unbind nulls the activity's fields and these references, and a second call throws.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Looks up the analysis screen's views and binds its clicks; the three sharpness-panel and
 * feedback ids are the numeric ones of the activity's @OnClick, pinned in public.xml.
 */
public class SkinAnalysisActivity_ViewBinding implements Unbinder {
  private SkinAnalysisActivity target;

  /**
   * Held only so unbind can detach its listener; this field and the four below are set once in the
   * constructor.
   */
  private View onkeyFeedbackView;

  private View retakephotoView;

  private View userIconView;

  private View continueBySharpnessView;

  private View retakephotoBySharpnessView;

  @UiThread
  public SkinAnalysisActivity_ViewBinding(SkinAnalysisActivity target) {
    // Binding from an activity uses its decor view, which holds the whole window's content, as the
    // root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinAnalysisActivity_ViewBinding(final SkinAnalysisActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found without a type first, so the same instance can be cast
    // into a field and also given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_bt_onkey_feedback, "field 'btOnkeyFeedback' and method 'onClickOnkeyFeedback'");
    target.btOnkeyFeedback = Utils.castView(view, R.id.tv_bt_onkey_feedback, "field 'btOnkeyFeedback'", TextView.class);
    onkeyFeedbackView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession before the first is
    // handled, so a double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOnkeyFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_retakephoto, "field 'btRetakephoto' and method 'onRetakephotoClick'");
    target.btRetakephoto = Utils.castView(view, R.id.tv_bt_retakephoto, "field 'btRetakephoto'", TextView.class);
    retakephotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetakephotoClick();
      }
    });
    // Views without a click are found and cast in one step.
    target.ivSkinAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_skinAnalysis, "field 'ivSkinAnalysis'", ImageView.class);
    target.ivSkinUserAnimation = Utils.findRequiredViewAsType(source, R.id.iv_userAnimation, "field 'ivSkinUserAnimation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_userIcon, "field 'ivSkinUserIcon' and method 'onClickIvUser'");
    target.ivSkinUserIcon = Utils.castView(view, R.id.iv_userIcon, "field 'ivSkinUserIcon'", ImageView.class);
    userIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvUser();
      }
    });
    target.llProgressView = Utils.findRequiredViewAsType(source, R.id.ll_progress_view, "field 'llProgressView'", LinearLayout.class);
    target.llSharpnessView = Utils.findRequiredViewAsType(source, R.id.ll_sharpness_view, "field 'llSharpnessView'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_Progress, "field 'tvProgress'", TextView.class);
    // Bound for its click only; the view is kept in continueBySharpnessView and nowhere on the
    // activity, as is the retake button below.
    view = Utils.findRequiredView(source, R.id.tv_bt_continue_by_sharpness, "method 'onClickContinueBySharpness'");
    continueBySharpnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinueBySharpness();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bt_retake_by_sharpness, "method 'onClickRetakephotoBySharpness'");
    retakephotoBySharpnessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetakephotoBySharpness();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinAnalysisActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btOnkeyFeedback = null;
    target.btRetakephoto = null;
    target.ivSkinAnalysis = null;
    target.ivSkinUserAnimation = null;
    target.ivSkinUserIcon = null;
    target.llProgressView = null;
    target.llSharpnessView = null;
    target.tvProgress = null;

    // Listeners are removed as well as fields nulled, so the views stop holding the activity
    // through their click handlers.
    onkeyFeedbackView.setOnClickListener(null);
    onkeyFeedbackView = null;
    retakephotoView.setOnClickListener(null);
    retakephotoView = null;
    userIconView.setOnClickListener(null);
    userIconView = null;
    continueBySharpnessView.setOnClickListener(null);
    continueBySharpnessView = null;
    retakephotoBySharpnessView.setOnClickListener(null);
    retakephotoBySharpnessView = null;
  }
}
