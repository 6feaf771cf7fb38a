/*
 * Wires the start-test view of SkinInaccurateActivity. The constructor finds the required view by
 * id inside the window's decor view, or inside a given root, and sends its clicks to
 * onClickSkinTestStart; the debouncing listener drops rapid repeat clicks. unbind detaches the
 * click listener and forgets both the view and the activity.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SkinInaccurateActivity_ViewBinding implements Unbinder {
  private SkinInaccurateActivity target;

  private View skinTestStartView;

  @UiThread
  public SkinInaccurateActivity_ViewBinding(SkinInaccurateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinInaccurateActivity_ViewBinding(final SkinInaccurateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_skinTestStart, "method 'onClickSkinTestStart'");
    skinTestStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkinTestStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinInaccurateActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails loudly instead of
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    skinTestStartView.setOnClickListener(null);
    skinTestStartView = null;
  }
}
