/*
 * Binds VideoPlayerActivityBak's videoPlayerItemView to the layout view with id
 * vpiv_videoPlayerView and clears it on unbind. The target is held until unbind so that its field
 * can be nulled.
 */
package ai.syrezo.beauty.module.video;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.video.view.VideoPlayerItemView2;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoPlayerActivityBak_ViewBinding implements Unbinder {
  private VideoPlayerActivityBak target;

  @UiThread
  public VideoPlayerActivityBak_ViewBinding(VideoPlayerActivityBak target) {
    // Looks for the bound view anywhere under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivityBak_ViewBinding(VideoPlayerActivityBak target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a VideoPlayerItemView2. It never
    // leaves the field null.
    target.videoPlayerItemView = Utils.findRequiredViewAsType(source, R.id.vpiv_videoPlayerView, "field 'videoPlayerItemView'", VideoPlayerItemView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivityBak target = this.target;
    // A second unbind throws, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayerItemView = null;
  }
}
