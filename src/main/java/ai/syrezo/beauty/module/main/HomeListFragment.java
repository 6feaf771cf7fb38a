/*
 * Shows one tab of a paged recommendation feed in a two-column staggered grid, with the tag given
 * to newInstance choosing which feed is requested. initView relies on getAdapter having already
 * run, because mAdapter is only assigned there. loadData asks the repository for one page and
 * passes the list and its has-next flag to the shared HTTP request control. A like tapped on a
 * card sends a like or unlike request: on success a LikeEvent is posted, which onLikeEvent applies
 * through updateLikeState, and on failure revertLike rolls the liked flag back. Other handlers
 * scroll to the top on a header double-tap for the matching tab, and start or end page-time
 * statistics as visibility changes.
 */
package ai.syrezo.beauty.module.main;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.HomeListAdapter;
import ai.syrezo.beauty.arouter.ActionJumpUtil;
import ai.syrezo.beauty.arouter.ActionRetrieveCallback;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.entity.RecommendEntity;
import ai.syrezo.beauty.eventbus.HomeHeaderDblClickEvent;
import ai.syrezo.beauty.eventbus.LikeEvent;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.beauty.widget.StaggeredDividerItemDecoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.fragment.FastRefreshLoadFragment;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment extends FastRefreshLoadFragment<HomeListItemEntity> {
    public static final String TAG = "HomeListFragment";

    /**
     * Stores the tag under "recommend_tag", which beforeSetContentView reads back into mTag.
     */
    public static HomeListFragment newInstance(String tag) {
        HomeListFragment fragment = new HomeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recommend_tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned only in getAdapter; its data list is the one that updateLikeState and revertLike
     * search by chapter id.
     */
    private BaseQuickAdapter mAdapter;
    /**
     * Tab tag sent with every recommend request and matched against double-tap events and the
     * statistics tags "0" to "2".
     */
    private String mTag;

    @Override
    public int getContentLayout() {
        return R.layout.fast_layout_refresh_recycler;
    }

    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        // Read ahead of the view setup so that loading, event handling and statistics all see the
        // same tag.
        mTag = getArguments().getString("recommend_tag");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Two columns scrolling vertically; GAP_HANDLING_NONE stops the layout manager from moving
        // items between columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The 7dp divider works together with the 7dp padding set below to space the grid edges
        // and cells.
        mRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getContext(), SizeUtil.dp2px(7)));
        mRecyclerView.setLayoutManager(layoutManager);
        // Removing the item animator lets the single-item refreshes made after a like redraw
        // without the default change animation.
        mRecyclerView.setItemAnimator(null);
        // Both this call and the cast below need mAdapter to be the HomeListAdapter created in
        // getAdapter.
        mAdapter.closeLoadAnimation();
        mRecyclerView.setPadding(SizeUtil.dp2px(7), SizeUtil.dp2px(7), SizeUtil.dp2px(7), SizeUtil.dp2px(7));
        ((HomeListAdapter) mAdapter).setHomeItemListener(new HomeListAdapter.HomeItemListener() {
            @Override
            public void onLikeClick(boolean isLike, HomeListItemEntity item) {
                handleLike(isLike, item);
            }
        });
    }

    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {

    }

    @Override
    public BaseQuickAdapter<HomeListItemEntity, BaseViewHolder> getAdapter() {
        // A new adapter is created on each call, and the field is replaced with it.
        mAdapter = new HomeListAdapter();
        return mAdapter;
    }

    @Override
    public void loadData(final int page) {
        // The server page is one higher than the page index given here, e.g. index 0 requests page
        // 1; bindUntilEvent(DESTROY) drops the response once the fragment is destroyed.
        ApiRepository.getInstance().recommend(page + 1, mDefaultPageSize, mTag, "")
                .compose(this.<BaseEntity<RecommendEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<RecommendEntity>>(getIHttpRequestControl()) {
                    @Override
                    public void _onNext(BaseEntity<RecommendEntity> t) {
                        // The success layout is shown before the result check, so an empty result
                        // leaves that layout with nothing added.
                        mStatusManager.showSuccessLayout();
                        if (ResponseUtil.getResponseResult(t) == null) {
                            return;
                        }
                        // A null list is replaced by an empty one so the request control always
                        // gets a list, and getHasNext tells it whether to allow loading more.
                        FastManager.getInstance().getHttpRequestControl()
                                .httpRequestSuccess(getIHttpRequestControl(), t.getResult().getList() == null ? new ArrayList<>() : t.getResult().getList(), t.getResult().getHasNext(), null);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeHeaderDblClickEvent(HomeHeaderDblClickEvent event) {
        if (event == null) return;
        // Only the fragment whose tag matches the tapped tab's tag, ignoring case, reacts; the
        // scroll is skipped when the list is already at offset 0.
        if (!event.getCurrentTabTag().equalsIgnoreCase(mTag)) return;
        if (mRecyclerView != null)
            if (mRecyclerView.computeVerticalScrollOffset() != 0)
                mRecyclerView.smoothScrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent event) {
        if (event == null) return;
        updateLikeState(event.isLike(),event.getChapterId());
    }

    /**
     * Updates only the first item whose id matches ignoring case, then stops; with no match
     * nothing changes. The like count is adjusted locally, e.g. 5 becomes 6 on like, and on unlike
     * 0 would become -1 and is held at 0.
     */
    void updateLikeState(boolean isLike, String chapterId) {
        List<HomeListItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            HomeListItemEntity item = list.get(i);
            if (item.getId().equalsIgnoreCase(chapterId)) {
                item.setLiked(isLike);
                int count = item.getLikeCount();
                if (isLike) {
                    item.setLikeCount(++count);
                } else {
                    // Decrements first, then keeps the result only if it is not negative.
                    item.setLikeCount(--count >= 0 ? count : 0);
                }
                mAdapter.refreshNotifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onItemClicked(BaseQuickAdapter<HomeListItemEntity, BaseViewHolder> adapter, View view, int position) {
        super.onItemClicked(adapter, view, position);
        // A media type of "video", in any case, records the video click; any other non-empty type
        // records the article click, and an empty type records nothing.
        String mediaType = adapter.getData().get(position).getMediaType();
        if (!TextUtils.isEmpty(mediaType)) {
            if (mediaType.equalsIgnoreCase("video")) {
                //直播 视频 点击
                ZMStatManager.getInstance().set_kEventId_Post_List_Video_Detail_Click();
            } else {
                //图文 点击
                ZMStatManager.getInstance().set_kEventId_Post_List_Article_Detail_Click();
            }
        }
        String action = adapter.getData().get(position).getAction();
        // Navigation is driven only by the item's action string; an empty action ends the click
        // after the statistic.
        if (TextUtils.isEmpty(action)) return;
        // The retrieve callback is left empty, so the postcard it receives goes unused.
        ActionJumpUtil.handleAction(action, new ActionRetrieveCallback() {
            @Override
            public void retrieve(final Postcard postcard) {

            }
        });
    }

    /**
     * Chooses likeChapter or unlikeChapter from isLiking. Counts change only once the server
     * confirms, through the posted LikeEvent. A null result or an error calls revertLike with the
     * item's own id.
     */
    private void handleLike(boolean isLiking, final HomeListItemEntity item) {
        if (isLiking) {
            ApiRepository.getInstance().likeChapter(item.getId()).compose(this.<BaseEntity<ChapterDetailEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new FastObserver<BaseEntity<ChapterDetailEntity>>() {
                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            revertLike(true, item.getId());
                        }

                        @Override
                        public void _onNext(BaseEntity<ChapterDetailEntity> t) {
                            if (ResponseUtil.getResponseResult(t) != null) {
                                // The event carries the id from the response, not from the tapped
                                // item, and onLikeEvent then updates the matching card.
                                EventBus.getDefault().post(new LikeEvent(true, t.getResult().getId()));
                            } else {
                                revertLike(true, item.getId());
                            }
                        }
                    });
        } else {
            ApiRepository.getInstance().unlikeChapter(item.getId()).compose(this.<BaseEntity<ChapterDetailEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new FastObserver<BaseEntity<ChapterDetailEntity>>() {
                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            revertLike(false, item.getId());
                        }

                        @Override
                        public void _onNext(BaseEntity<ChapterDetailEntity> t) {
                            if (ResponseUtil.getResponseResult(t) != null) {
                                EventBus.getDefault().post(new LikeEvent(false, t.getResult().getId()));
                            } else {
                                revertLike(false, item.getId());
                            }
                        }
                    });
        }
    }

    /**
     * Sets the liked flag to the opposite of the attempted state and leaves the count untouched,
     * since the count is only changed after a confirmed like or unlike; only the first item with a
     * matching id is refreshed.
     */
    void revertLike(boolean isLiking, String chapterId) {
        List<HomeListItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            HomeListItemEntity item = list.get(i);
            if (item.getId().equalsIgnoreCase(chapterId)) {
                item.setLiked(!isLiking);
                mAdapter.refreshNotifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            if(mTag.equalsIgnoreCase("0")){
                ZMStatManager.getInstance().setPageStart("homepage_pagetab_hot_avgreadtime");
            }else if(mTag.equalsIgnoreCase("1")){
                ZMStatManager.getInstance().setPageStart("homepage_pagetab_skincare_avgreadtime");
            }else if(mTag.equalsIgnoreCase("2")){
                ZMStatManager.getInstance().setPageStart("homepage_pagetab_eyebrow_avgreadtime");
            }
        } else {
            if(mTag.equalsIgnoreCase("0")){
                ZMStatManager.getInstance().setPageEnd("homepage_pagetab_hot_avgreadtime");
            }else if(mTag.equalsIgnoreCase("1")){
                ZMStatManager.getInstance().setPageEnd("homepage_pagetab_skincare_avgreadtime");
            }else if(mTag.equalsIgnoreCase("2")){
                ZMStatManager.getInstance().setPageEnd("homepage_pagetab_eyebrow_avgreadtime");
            }
        }
    }
}
