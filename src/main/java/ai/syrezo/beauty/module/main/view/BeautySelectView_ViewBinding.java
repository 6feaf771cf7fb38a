/*
 * Wires BeautySelectView's close, eyebrow-shaving and skin-checking buttons to its onClose,
 * onEyebrowShaving and onSkinChecking methods, and keeps each button so unbind can remove its
 * listener. The one-argument constructor uses the view itself as the root to search. Clicks go
 * through DebouncingOnClickListener, which suppresses rapid repeated clicks.
 */
package ai.syrezo.beauty.module.main.view;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BeautySelectView_ViewBinding implements Unbinder {
  private BeautySelectView target;

  private View ibClose;

  private View btnEyebrowShaving;

  private View btnSkinChecking;

  @UiThread
  public BeautySelectView_ViewBinding(BeautySelectView target) {
    this(target, target);
  }

  @UiThread
  public BeautySelectView_ViewBinding(final BeautySelectView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent, so the inflated layout must contain all three
    // buttons.
    view = Utils.findRequiredView(source, R.id.ib_close, "method 'onClose'");
    ibClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eyebrowShaving, "method 'onEyebrowShaving'");
    btnEyebrowShaving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEyebrowShaving();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skinChecking, "method 'onSkinChecking'");
    btnSkinChecking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkinChecking();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // One-shot like every unbind here: a second call throws. BeautySelectView avoids this by
    // nulling its unbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the buttons stop calling into the detached panel, and the
    // references are dropped.
    ibClose.setOnClickListener(null);
    ibClose = null;
    btnEyebrowShaving.setOnClickListener(null);
    btnEyebrowShaving = null;
    btnSkinChecking.setOnClickListener(null);
    btnSkinChecking = null;
  }
}
