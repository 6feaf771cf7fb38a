/*
 * Connects EyebrowMainActivity's fields to views found by id under a source view, and routes
 * clicks on the shaving icon to onClickForEyebrowShaving. unbind undoes both.
 */
package ai.syrezo.beauty.module.eyebrow;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowAnimationPhotoView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EyebrowMainActivity_ViewBinding implements Unbinder {
  private EyebrowMainActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view2131296545;

  @UiThread
  public EyebrowMainActivity_ViewBinding(EyebrowMainActivity target) {
    // Using the decor view as the source searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EyebrowMainActivity_ViewBinding(final EyebrowMainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another type, so a layout
    // change fails at binding time rather than later.
    target.flPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_panelContainer, "field 'flPanelContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.itb_forEyebrowShaving, "field 'itbForEyebrowShaving' and method 'onClickForEyebrowShaving'");
    target.itbForEyebrowShaving = Utils.castView(view, R.id.itb_forEyebrowShaving, "field 'itbForEyebrowShaving'", ImageView.class);
    view2131296545 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForEyebrowShaving();
      }
    });
    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_backgroundPhoto, "field 'imageViewBack'", EyebrowAnimationPhotoView.class);
    target.frameLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fl_containerRoot, "field 'frameLayoutRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EyebrowMainActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flPanelContainer = null;
    target.itbForEyebrowShaving = null;
    target.imageViewBack = null;
    target.frameLayoutRoot = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    view2131296545.setOnClickListener(null);
    view2131296545 = null;
  }
}
