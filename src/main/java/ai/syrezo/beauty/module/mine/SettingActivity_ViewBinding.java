/*
 * Finds SettingActivity's five views, assigns them to its fields and attaches click listeners that
 * call the matching @OnClick methods. Each clickable view is also kept in a field of this binding,
 * so unbind can still detach its listener after the activity's own fields are nulled. The
 * listeners are ButterKnife's DebouncingOnClickListener, which drops repeat clicks that arrive
 * before the previous one has been handled. unbind may be called once only.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; the null check there is what makes a second unbind throw.
   */
  private SettingActivity target;

  /**
   * Kept here, not read back from target, because unbind nulls target's fields before it detaches
   * the listeners.
   */
  private View clearCacheView;

  private View signOutView;

  private View feedbackView;

  private View aboutKpjView;

  private View accountCancelView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is used as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description, which names both the field and the click method, if
    // stv_clearCache is missing.
    view = Utils.findRequiredView(source, R.id.stv_clearCache, "field 'mStvClearCache' and method 'onClickClearCache'");
    // castView fails if the found view is not a SuperTextView.
    target.mStvClearCache = Utils.castView(view, R.id.stv_clearCache, "field 'mStvClearCache'", SuperTextView.class);
    clearCacheView = view;
    // The anonymous listener captures target, so the activity stays reachable through this view
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_signOut, "field 'mStvSingOut' and method 'onClickSignOut'");
    // The sign-out row is bound as a plain TextView, unlike the other four SuperTextView rows.
    target.mStvSingOut = Utils.castView(view, R.id.tv_signOut, "field 'mStvSingOut'", TextView.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_feedback, "field 'mStvFeedback' and method 'onClickFeedback'");
    target.mStvFeedback = Utils.castView(view, R.id.stv_feedback, "field 'mStvFeedback'", SuperTextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about_kpj, "field 'mStvAboutKpj' and method 'onClickAboutKPJ'");
    target.mStvAboutKpj = Utils.castView(view, R.id.stv_about_kpj, "field 'mStvAboutKpj'", SuperTextView.class);
    aboutKpjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAboutKPJ();
      }
    });
    // A failed lookup here leaves the four rows above already bound, since nothing is rolled back.
    view = Utils.findRequiredView(source, R.id.stv_account_cancel, "field 'mStvAccountCancel' and method 'onClickAccountCancel'");
    target.mStvAccountCancel = Utils.castView(view, R.id.stv_account_cancel, "field 'mStvAccountCancel'", SuperTextView.class);
    accountCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listener removal below uses this binding's own view references.
    target.mStvClearCache = null;
    target.mStvSingOut = null;
    target.mStvFeedback = null;
    target.mStvAboutKpj = null;
    target.mStvAccountCancel = null;

    // Removing each listener drops its captured reference to the activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutKpjView.setOnClickListener(null);
    aboutKpjView = null;
    accountCancelView.setOnClickListener(null);
    accountCancelView = null;
  }
}
