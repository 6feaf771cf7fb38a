/*
 * Connects AboutActivity to its views. The constructor finds the version label and both link rows
 * in the source view, then keeps the rows and gives each a click listener that calls back into the
 * activity. unbind detaches all of it. Binding must come first, and unbind may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f0903d6;

  private View view7f0903d5;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_userAgreement, "method 'onClickUserAgreement'");
    view7f0903d6 = view;
    // DebouncingOnClickListener wraps each handler so that closely repeated taps are debounced
    // instead of each opening the page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_privacyPolicy, "method 'onClickPrivacyPolicy'");
    view7f0903d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacyPolicy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws because target is already null, which marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    view7f0903d6.setOnClickListener(null);
    view7f0903d6 = null;
    view7f0903d5.setOnClickListener(null);
    view7f0903d5 = null;
  }
}
