/*
 * Shows chapter videos in a vertical RecyclerView that pages one item at a time. initView loads
 * the chapter named by chapterId and adds it first with autoplay set, then requests
 * recommendations keyed by that id and appends only the video items that have videos. When
 * scrolling settles on a new item, that item's player is started. Settling on the last item while
 * hasNext is true requests the next batch keyed by lastChapterId. Pause and resume reach only the
 * snapped item's player, and main-thread EventBus events add or remove a comment panel for the
 * current item.
 */
package ai.syrezo.beauty.module.video;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.ListVideoAdapter;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.RecommendExEntity;
import ai.syrezo.beauty.eventbus.HideChapterCommentDailogEvent;
import ai.syrezo.beauty.eventbus.ShowChapterCommentDailogEvent;
import ai.syrezo.beauty.module.detail.CommentListFragment;
import ai.syrezo.beauty.module.video.view.VideoPlayerItemView2;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FragmentUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ARouter opens this activity by this path, and the chapter id is read from the "id" extra.
 */
@Route(path = "/video/detail")
public class VideoPlayerActivity extends FastTitleActivity {

    /**
     * Filled from the "id" extra by the ARouter injection in beforeInitView; loadChapterDetail and
     * the first recommendation request both use it.
     */
    @Autowired(name = "id") public String chapterId;
    @BindView(R.id.rv_page_video) RecyclerView rvPageVideo;

    private ListVideoAdapter videoAdapter;
    private LinearLayoutManager layoutManager;
    private PagerSnapHelper   snapHelper;

    /**
     * Adapter position of the item the pager last settled on. It stays 0 until the first settle
     * after a scroll, so at start it matches the first item.
     */
    private int currentPosition;
    /**
     * Copied from each recommendation response; while it is false, reaching the last item requests
     * nothing more.
     */
    private boolean hasNext = false;
    /**
     * Id of the last video item accepted from a recommendation batch. While it is empty, the
     * scroll listener's load-more call returns without a request.
     */
    private String lastChapterId = "";
    /**
     * Id passed to the most recent recommendation request, kept so that repeats can be dropped.
     */
    private String requestedChapterId = "";
    private List<String> urlList;

    /**
     * Comment panel currently added, or null when none is shown.
     */
    private CommentListFragment fragment = null;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Fills chapterId from the intent extras; loadChapterDetail depends on it being set.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_video_player_2;
    }

    /**
     * Fetches the single chapter named by chapterId. The subscription is disposed at DESTROY, so
     * no result is handled after the activity is destroyed.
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

    /**
     * Puts the requested chapter at the head of the list with autoplay on, then starts the first
     * recommendation request with the same id.
     */
    private void handleChapterDetail(BaseEntity<ChapterDetailEntity> obj) {

        // Stops here when the response has no usable result, so no recommendations are requested
        // either.
        if (ResponseUtil.getResponseResult(obj)==null) {
            return;
        }

        ChapterDetailEntity detailEntity = obj.getResult();
        if (detailEntity!=null) {
            // Only this first item is marked to play by itself; later items are started by the
            // scroll listener when they are snapped.
            detailEntity.setAutoplayVideo(true);
        }
        videoAdapter.addData(detailEntity);

        //获取推荐的更多数据
        loadMoreVideos(this.chapterId);

    }

    /**
     * Always requests page 1 with 16 items. Later batches are keyed by the id passed in, usually
     * lastChapterId, not by a page number. An empty or null id, or the id of the last request,
     * sends no request.
     */
    private void loadMoreVideos(String chapterId) {

        if (TextUtils.isEmpty(chapterId) || chapterId.equals(requestedChapterId)) {
            return;
        }
        // Set before the response arrives, so a later call with the same id is dropped even if
        // this request fails.
        requestedChapterId = chapterId;
        ApiRepository
                .getInstance()
                .recommendEx(1,ApiRepository.kPageSize,"",chapterId)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<RecommendExEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<RecommendExEntity> responseBody) {
                        // A failed or empty response leaves hasNext and the list as they were.
                        if (ResponseUtil.getResponseResult(responseBody)==null) {
                            return;
                        }
                        handleChapterDetailList(responseBody.getResult());
                    }
                });

    }

    /**
     * Example: a batch of three where only items 0 and 2 are video entries with videos appends two
     * items and leaves lastChapterId as item 2's id.
     */
    private void handleChapterDetailList(RecommendExEntity obj) {

        if (obj==null) {
            return;
        }

        // Updated before the empty-list check, so an empty batch with hasNext false still stops
        // further paging.
        this.hasNext = obj.getHasNext();

        if (obj.getList()==null || obj.getList().size()<=0) {
            return;
        }

        List<ChapterDetailEntity> list = new ArrayList<>();
        for (int i=0;i<obj.getList().size(); i++) {
            ChapterDetailEntity chapterDetailEntity = obj.getList().get(i);
            if (chapterDetailEntity != null
                    && "video".equalsIgnoreCase(chapterDetailEntity.getMediaType())
                    && chapterDetailEntity.getVideos()!=null
                    && chapterDetailEntity.getVideos().size()>0) {
                list.add(chapterDetailEntity);
                // If no item passes the filter, lastChapterId keeps its earlier value, which is
                // empty or equals the last requested id, so the next load-more sends nothing.
                this.lastChapterId = chapterDetailEntity.getId();
            }
        }
        if (videoAdapter!=null) {
            videoAdapter.addData(list);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // The snap helper settles each fling on one item so the list pages like a pager. The
        // scroll listener also uses it to find that item.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPageVideo);
        videoAdapter = new ListVideoAdapter();
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvPageVideo.setLayoutManager(layoutManager);
        rvPageVideo.setAdapter(videoAdapter);
        addListener();

        loadChapterDetail();

        // Shows a notice when a network is available but it is not Wi-Fi.
        if (PubFuncUtil.isNetworkAvailable(this) && !PubFuncUtil.isWifi(this)) {
            ToastUtil.show("正在使用移动数据，请注意流量使用");
        }

    }

    private void addListener() {
        rvPageVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has settled, so in-between positions during a drag or
                // fling are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null) return;
                    // Example: settling from index 2 onto index 3 starts item 3's player and makes
                    // 3 the current position.
                    int position = recyclerView.getChildAdapterPosition(snapView);
                    if (currentPosition != position) {
                        // start playback on the newly snapped item
                        VideoPlayerItemView2 view = getCurrentVideoPlayerItemView();
                        if (view!=null) {
                            view.startPlayVod();
                        }
                    }
                    currentPosition = position;

                    // Example: with 5 items, settling on index 4 gives 4 >= 5 - 1 and requests the
                    // batch after lastChapterId.
                    if (hasNext && currentPosition>=videoAdapter.getItemCount()-1) {
                        loadMoreVideos(lastChapterId);
                    }

                }
            }
        });
    }

    /**
     * Returns the player view inside the snapped item. It returns null when nothing is snapped or
     * the holder is not a BaseViewHolder.
     */
    private VideoPlayerItemView2 getCurrentVideoPlayerItemView() {
        VideoPlayerItemView2 view = null;
        View snapView = snapHelper.findSnapView(layoutManager);
        if (snapView!=null) {
           RecyclerView.ViewHolder holder = rvPageVideo.getChildViewHolder(snapView);
           if (holder!=null && holder instanceof BaseViewHolder) {
               view = ((BaseViewHolder)holder).getView(R.id.vpiv_videoPlayerView);
           }
        }

        return view;
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        // Back arrow of 25dp on a transparent bar with an empty title and dark status-bar icons
        // off.
        titleBar.setLeftTextDrawable(R.drawable.ic_back_white_2)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setTitleMainText("")
                .setStatusBarLightMode(false)
                .setBgColor(Color.TRANSPARENT);
        // The back arrow closes the activity.
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { VideoPlayerActivity.this.finish(); }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only the snapped item's player; when no item is shown, nothing happens.
        VideoPlayerItemView2 view = getCurrentVideoPlayerItemView();
        if (view!=null) {
            view.resumeVideo();
        }
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        // Pauses only the snapped item's player; items scrolled away are not touched here.
        VideoPlayerItemView2 view = getCurrentVideoPlayerItemView();
        if (view!=null) {
            view.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The comment panel is for the item currently shown. The fragment is kept so the hide event
     * can remove it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowChapterCommentDailog(ShowChapterCommentDailogEvent obj) {
        if (obj==null) {
            return;
        }
        // Uses the id of the item at currentPosition. Before any settle, currentPosition is 0, so
        // the panel is for the first item.
        fragment = CommentListFragment.newInstance(videoAdapter.getItem(currentPosition).getId(), 1);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_fragment_container, false, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideChapterCommentDailog(HideChapterCommentDailogEvent obj) {
        if (obj==null) {
            return;
        }
        // Clearing the field makes a repeated hide event do nothing.
        if (fragment!=null) {
            FragmentUtil.remove(fragment);
            fragment = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
