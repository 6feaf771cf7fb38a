/*
 * Plays one chapter in a single bound VideoPlayerItemView2. chapterId comes from the "id" extra
 * through ARouter injection, initView requests that chapter's detail, and a usable result is
 * handed to the view with setData. Pause and resume are forwarded to the same view throughout the
 * activity's life.
 */
package ai.syrezo.beauty.module.video;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.module.video.view.VideoPlayerItemView2;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class VideoPlayerActivityBak extends FastTitleActivity {

    /**
     * Filled from the "id" extra by the ARouter injection in beforeInitView, and read by
     * loadChapterDetail.
     */
    @Autowired(name = "id") public String chapterId;

    /**
     * Bound by VideoPlayerActivityBak_ViewBinding; the lifecycle methods call it without a null
     * check.
     */
    @BindView(R.id.vpiv_videoPlayerView) VideoPlayerItemView2 videoPlayerItemView;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Fills chapterId from the intent extras so that the detail request has its id.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_video_player;
    }

    /**
     * Fetches the chapter named by chapterId; the subscription is disposed at DESTROY.
     */
    private void loadChapterDetail() {

        ApiRepository
                .getInstance()
                .chapterDetail(chapterId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<ChapterDetailEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<ChapterDetailEntity> responseBody) {
                        handleChapterDetail(responseBody);
                    }
                });
    }

    private void handleChapterDetail(BaseEntity<ChapterDetailEntity> obj) {

        // A response without a usable result leaves the player view empty.
        if (ResponseUtil.getResponseResult(obj)==null) {
            return;
        }

        videoPlayerItemView.setData(obj.getResult());

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadChapterDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // Pauses the single player whenever the activity leaves the foreground.
        videoPlayerItemView.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the same player each time the activity returns to the foreground.
        videoPlayerItemView.resumeVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Back arrow of 25dp on a transparent bar with an empty title.
        titleBar.setLeftTextDrawable(R.drawable.ic_back_white_2)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setTitleMainText("")
                .setStatusBarLightMode(false)
                .setBgColor(Color.TRANSPARENT);
    }

}
