/*
 * Keeps a MediaPlayer and a Surface that can arrive in either order, and whichever comes second
 * attaches the surface. playWhenReady records the latest play or pause request so a preparation
 * that finishes later starts playback only if still wanted, while prepared guards calls that need
 * a ready player. release drops the player, clears both flags and shows the poster again, after
 * errors as well.
 */
package ai.syrezo.beauty.module.video.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.eventbus.ShowChapterCommentDailogEvent;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * One page of the video screen: the post's first video played by the platform's MediaPlayer on a
 * TextureView, its poster until playback starts, title, text and the comment button. startPlayVod
 * makes the player; it is released when the page leaves the window or gets another post.
 */
public class VideoPlayerItemView2 extends FrameLayout implements TextureView.SurfaceTextureListener {

    private final ImageView ivPoster;
    private final TextView tvTitle;
    private final TextView tvContent;
    /**
     * URL of the first listed video, or null when there is none, in which case startPlayVod does
     * nothing.
     */
    private String videoUrl;
    private MediaPlayer player;
    private Surface surface;
    /**
     * True only between the prepared callback and the next release, so it also implies player is
     * not null.
     */
    private boolean prepared;
    /**
     * Last request from startPlayVod or pauseVideo; read when preparation completes.
     */
    private boolean playWhenReady;

    public VideoPlayerItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_video_player_item_view2, this);
        ((TextureView) findViewById(R.id.ttv_video)).setSurfaceTextureListener(this);
        ivPoster = findViewById(R.id.iv_video_poster);
        tvTitle = findViewById(R.id.tv_video_title);
        tvContent = findViewById(R.id.tv_video_content);
        // The comment button only posts an event; this view itself shows no dialog.
        findViewById(R.id.tv_video_comment).setOnClickListener(v ->
                EventBus.getDefault().post(new ShowChapterCommentDailogEvent()));
    }

    public void setData(ChapterDetailEntity entity) {
        // Drops the player of the previous post first, so a recycled page never plays the old
        // video.
        release();
        videoUrl = entity.getVideos() == null || entity.getVideos().isEmpty() ? null : entity.getVideos().get(0);
        GlideManager.loadImg(entity.getPoster(), ivPoster);
        tvTitle.setText(entity.getTitle());
        tvContent.setText(entity.getContent());
    }

    /**
     * Plays this page's video, from where it stopped when it has a player already; the player
     * starts once it is prepared.
     */
    public void startPlayVod() {
        playWhenReady = true;
        if (player != null) {
            // With a player still preparing, the raised flag makes the prepared callback start it.
            if (prepared) {
                play();
            }
            return;
        }
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            prepared = true;
            // Looping is set on the prepared player, so the video repeats until paused or
            // released.
            mp.setLooping(true);
            if (playWhenReady) {
                play();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            ToastUtil.show(R.string.video_msg_play_error);
            release();
            // Returning true marks the error handled, so MediaPlayer does not go on to call a
            // completion listener.
            return true;
        });
        // If the texture is not ready yet, onSurfaceTextureAvailable attaches the surface later.
        if (surface != null) {
            player.setSurface(surface);
        }
        try {
            player.setDataSource(getContext(), Uri.parse(videoUrl));
            player.prepareAsync();
        } catch (IOException e) {
            ToastUtil.show(R.string.video_msg_play_error);
            release();
        }
    }

    public void pauseVideo() {
        playWhenReady = false;
        // Relies on prepared implying a player; a player still preparing is left alone but will
        // not start, since playWhenReady is now false.
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    /** Goes on only with a video that was started before. */
    public void resumeVideo() {
        // Without a player nothing was started, or it was released, so the page stays on its
        // poster.
        if (player != null) {
            startPlayVod();
        }
    }

    private void play() {
        player.start();
        ivPoster.setVisibility(GONE);
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playWhenReady = false;
        ivPoster.setVisibility(VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true tells TextureView the texture may be released with it, after the surface
        // made from it has been released here.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
