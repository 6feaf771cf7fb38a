/*
 * Binds the six layout views that SkinJiancetuActivity uses (tab, content, footer, image-view,
 * image-list and dialog containers) into its fields by id. Unless another root is given, it
 * searches the window's decor view. Each lookup requires the view to be present and of the stated
 * class, and otherwise fails with an exception naming the field. unbind clears those fields and
 * the held activity.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.skin.view.JiancetuImageView;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SkinJiancetuActivity_ViewBinding implements Unbinder {
  private SkinJiancetuActivity target;

  @UiThread
  public SkinJiancetuActivity_ViewBinding(SkinJiancetuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinJiancetuActivity_ViewBinding(SkinJiancetuActivity target, View source) {
    this.target = target;

    target.flHeadTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_headTabContainer, "field 'flHeadTabContainer'", FrameLayout.class);
    target.flSkinJiancetuContent = Utils.findRequiredViewAsType(source, R.id.fl_skin_jiancetu_content, "field 'flSkinJiancetuContent'", LinearLayout.class);
    target.flFooterBannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_footerBannerContainer, "field 'flFooterBannerContainer'", FrameLayout.class);
    target.jiancetuImageView = Utils.findRequiredViewAsType(source, R.id.jiv_jiancetu_image_view, "field 'jiancetuImageView'", JiancetuImageView.class);
    target.jiancetuImageList = Utils.findRequiredViewAsType(source, R.id.ll_jiancetu_image_list, "field 'jiancetuImageList'", LinearLayout.class);
    target.flFooterDiaglogContainer = Utils.findRequiredViewAsType(source, R.id.fl_footerDiaglogContainer, "field 'flFooterDiaglogContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkinJiancetuActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHeadTabContainer = null;
    target.flSkinJiancetuContent = null;
    target.flFooterBannerContainer = null;
    target.jiancetuImageView = null;
    target.jiancetuImageList = null;
    target.flFooterDiaglogContainer = null;
  }
}
