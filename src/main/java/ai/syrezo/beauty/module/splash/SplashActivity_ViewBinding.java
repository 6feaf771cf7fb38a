/*
 * Binds SplashActivity's two view fields from its layout and clears them again in unbind; the
 * one-argument constructor searches the window's decor view.
 */
package ai.syrezo.beauty.module.splash;

import ai.syrezo.beauty.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.tvApp = Utils.findRequiredViewAsType(source, R.id.ll_logoContainer, "field 'tvApp'", LinearLayout.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.iv_splashDesc, "field 'tvCopyRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApp = null;
    target.tvCopyRight = null;
  }
}
