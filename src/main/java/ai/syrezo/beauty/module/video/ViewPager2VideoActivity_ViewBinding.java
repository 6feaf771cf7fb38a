/*
 * Binds ViewPager2VideoActivity's vpContentPager to the ViewPager2 with id
 * vp_contentFastViewPager2, and nulls the field again on unbind.
 */
package ai.syrezo.beauty.module.video;

import ai.syrezo.beauty.R;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ViewPager2VideoActivity_ViewBinding implements Unbinder {
  private ViewPager2VideoActivity target;

  @UiThread
  public ViewPager2VideoActivity_ViewBinding(ViewPager2VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPager2VideoActivity_ViewBinding(ViewPager2VideoActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a ViewPager2, so initViewPager
    // can use the field directly.
    target.vpContentPager = Utils.findRequiredViewAsType(source, R.id.vp_contentFastViewPager2, "field 'vpContentPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPager2VideoActivity target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContentPager = null;
  }
}
