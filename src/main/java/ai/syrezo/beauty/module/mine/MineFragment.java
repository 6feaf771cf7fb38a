/*
 * Runs the user's own page: a profile header sits above a two-column list of liked items, loaded
 * page by page from the liked-list API through the refresh/load base fragment. Scrolling the list
 * feeds an accumulated offset into setChange, which fades the title bar, its name/ID view and its
 * right icon in and out and switches the status bar mode. User data arrives from a token refresh
 * followed by a user-center fetch, or from a direct fetch on sign-in and user-info events, and
 * always reaches the screen through showUserInfo. getAdapter must run before initView, because
 * initRecyclerView uses mAdapter and creates the header that later user-info calls fill.
 */
package ai.syrezo.beauty.module.mine;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.HomeListAdapter;
import ai.syrezo.beauty.arouter.ActionJumpUtil;
import ai.syrezo.beauty.arouter.ActionRetrieveCallback;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.entity.LoginEntity;
import ai.syrezo.beauty.entity.RecommendEntity;
import ai.syrezo.beauty.entity.UserEntity;
import ai.syrezo.beauty.eventbus.LikeEvent;
import ai.syrezo.beauty.eventbus.SignInEvent;
import ai.syrezo.beauty.eventbus.SignOutEvent;
import ai.syrezo.beauty.eventbus.SwitchMainKeyEvent;
import ai.syrezo.beauty.eventbus.UserInfoEvent;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.module.mine.view.MineHeaderView;
import ai.syrezo.beauty.module.skin.SkinSimpleReportActivity;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.beauty.util.UserInfoManager;
import ai.syrezo.beauty.util.ViewColorUtil;
import ai.syrezo.beauty.widget.DetailDividerItemDecoration;
import ai.syrezo.beauty.widget.NoNestedScrollView;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.FastManager;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.module.fragment.FastTitleRefreshLoadFragment;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The row type is HomeListItemEntity. The adapter, header view and title-bar views are created
 * lazily, so several methods return early while they are still null.
 */
public class MineFragment extends FastTitleRefreshLoadFragment<HomeListItemEntity> {


    /**
     * The outer scroll container, returned as the content view. refreshMyUI gives it the header's
     * bottom edge as its keep distance.
     */
    @BindView(R.id.smartLayout_rootFastLib)
    NoNestedScrollView flContainer;

    @BindView(R.id.fl_layout_recycler_container)
    FrameLayout frameLayoutRecyclerContainer;

    @BindView(R.id.ll_mine_header_container)
    LinearLayout llmineHeaderContainer;


    /**
     * The container handed to the multi-status layout, which shows the liked-list empty layout
     * from setMultiStatusView.
     */
    @BindView(R.id.ll_status_container)
    LinearLayout llstatusContainer;

    /**
     * Assigned only in getAdapter and always holds a HomeListAdapter, which is why
     * initRecyclerView can cast it.
     */
    private BaseQuickAdapter mAdapter;
    private MineHeaderView mineHeaderView;
    /**
     * Installed as the title bar background in setTitleBar. setChange then fades it by changing
     * the background alpha.
     */
    private ColorDrawable colorDrawableTitle = new ColorDrawable();
    /**
     * Inflated in setTitleBar. Until then it is null, and setChange skips the colour and alpha
     * changes for the title texts.
     */
    View titleUserView;

    TextView userNameView;

    TextView userIdView;

    public int mAlpha;//变化的透明度
    public int mScrollY = 0;//滚动的距离
    /**
     * With mMaxHeight, the fade spans 50dp of scrolling: 0 at 86dp or less and 255 at 136dp.
     */
    private int mMinHeight = SizeUtil.dp2px(86);//背景色变化的最小距离
    private int mMaxHeight = SizeUtil.dp2px(136);//背景色变化的最大距离

    private int mTransAlpha = 112;//半透明的透明度（透明色变化的最小值）

    /**
     * Records the status-bar mode applied last, so setChange calls StatusBarUtil only when the
     * alpha crosses mTransAlpha. It starts true to match setStatusBarLightMode(true) in
     * setTitleBar.
     */
    private boolean mIsLightMode = true;


    @Override
    public BaseQuickAdapter<HomeListItemEntity, BaseViewHolder> getAdapter() {
        mAdapter = new HomeListAdapter();
        // Keeps the profile header visible when the empty view is shown, so a user with no liked
        // items still sees their profile.
        mAdapter.setHeaderAndEmpty(true);
        return mAdapter;
    }


    @Override
    public View getContentView() {
        return flContainer;
    }

    private boolean mMutateEnable = false;

    private boolean mShowTextEnable = true;


    @Override
    public View getMultiStatusContentView() {
        return llstatusContainer;
    }

    private void initRecyclerView() {
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the grid from moving items between its two columns to close gaps
        // after a change.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.addItemDecoration(new DetailDividerItemDecoration(getContext(), SizeUtil.dp2px(7)));
        mRecyclerView.setBackgroundColor(Color.WHITE);

        mRecyclerView.setLayoutManager(layoutManager);
        // With no item animator, like toggles redraw a single cell in place without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.closeLoadAnimation();
        // The header exists only from this point on. resetUserInfo and showUserInfo do nothing if
        // they are called earlier.
        mineHeaderView = new MineHeaderView(getActivity());
        mineHeaderView.setListener(new MineHeaderView.Listener() {
            @Override
            public void onClickEditUserInfo() {
                openEditUserInfo();
            }

            @Override
            public void onClickSkinHistoryInfo() {
                openSkinRecent();
            }
        });
        mAdapter.addHeaderView(mineHeaderView);

        ((HomeListAdapter) mAdapter).setHomeItemListener(new HomeListAdapter.HomeItemListener() {
            @Override
            public void onLikeClick(boolean isLike, HomeListItemEntity entity) {
                // The tap goes to the like or unlike request. The list is updated later, through
                // the LikeEvent or revertLikeState.
                handleLike(isLike, entity.getId());
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An offset of 0 means the list is at the top, so the accumulated value is reset
                // there. This clears any drift from summing dy.
                if (recyclerView.computeVerticalScrollOffset() == 0) {
                    Log.i("zm_minefragments", "mScrollY:" + mScrollY + ";mAlpha:" + mAlpha);
                    mScrollY = 0;
                } else {
                    mScrollY += dy;//累加y值
                }
                // h is used only in the log line below.
                int h = SizeUtil.dp2px(104);
                Log.i("zm_minefragments", "onScrolled dy =" + dy + "; mScrollY = " + mScrollY + "; h = " + h);
                // reachBottom lets a list too short to scroll 136dp still reach full opacity. For
                // example, at mScrollY of 100dp with the bottom reached, setChange returns 255
                // instead of the 71 that (100-86)*255/50 would give.
                boolean reachBottom = !recyclerView.canScrollVertically(1);
                mAlpha = setChange(mScrollY, reachBottom);
            }
        });
        // The same empty layout is registered with the multi-status view in setMultiStatusView.
        mAdapter.setEmptyView(R.layout.fast_layout_my_liked_empty, mRecyclerView);
    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置状态栏背景色变化
     *
     * @param y
     * @return
     */
    private int setChange(int y, boolean reachBottom) {
        int alpha;
        // Worked example on a device with 1px per dp: y=86 gives 0, y=111 gives (111-86)*255/50 =
        // 127 by integer division, and y=137 or any y at the bottom gives 255.
        if (y <= mMinHeight) {
            alpha = 0;
        } else if (y <= mMaxHeight && !reachBottom) {
            alpha = (y - mMinHeight) * 255 / (mMaxHeight - mMinHeight);
        } else {
            alpha = 255;
        }
        // At 112 or more the status bar is switched to light mode once. Below 112 it is switched
        // to dark mode once. mIsLightMode prevents the switch from repeating on every scroll
        // event.
        if (alpha >= mTransAlpha) {
            if (!mIsLightMode) {
                //高度变化,开始绘制view，开始执行变色操作
                StatusBarUtil.setStatusBarLightMode(mContext);
                mIsLightMode = true;
                if (mTitleBar != null) {
                    // The status overlay alpha is 60 only when StatusBarUtil reports that the
                    // status-bar font colour cannot change. Otherwise it is 0.
                    mTitleBar.setStatusAlpha(StatusBarUtil.isSupportStatusBarFontChange() ? 0 : 60);
                }
            }
        } else if (mIsLightMode) {//从有到无做处理
            StatusBarUtil.setStatusBarDarkMode(mContext);
            mIsLightMode = false;
            if (mTitleBar != null)
                mTitleBar.setStatusAlpha(0);
        }
        if (mTitleBar != null) {
            // The divider appears only from alpha 250 upward, while the background drawable
            // follows the alpha exactly.
            mTitleBar.setDividerVisible(alpha >= 250).getBackground().setAlpha(alpha);
            if (titleUserView != null) {
                // The centred name/ID view and the right-hand text fade with the same alpha as the
                // background.
                ViewColorUtil.getInstance().changeColor(titleUserView, alpha, true, false, false);
                mTitleBar.getTextView(Gravity.RIGHT).setAlpha(alpha);
            }
        }
        // The message icon is shown only when the bar is almost fully opaque.
        mTitleBar.setRightVisible(alpha >= 250 ? true : false);
        // The whole title bar is hidden while the scroll is within the first 86dp.
        mTitleBar.setVisibility(y <= mMinHeight ? View.GONE : View.VISIBLE);
        return alpha;


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The order matters: the header must exist before resetUserInfo clears it. The two calls
        // after that start asynchronous work, a network chain and a posted layout pass.
        initRecyclerView();
        resetUserInfo();
        refreshUserInfo();
        refreshMyUI();
    }


    @Override
    public void loadData(int page) {
        // The base class pages from 0 and the API from 1, so loadData(0) requests page 1. The
        // result is dropped if it arrives after the fragment is destroyed.
        ApiRepository.getInstance().getLikedList(page + 1, mDefaultPageSize).compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<RecommendEntity>>(getIHttpRequestControl()) {
                    @Override
                    public void _onNext(BaseEntity<RecommendEntity> t) {
                        RecommendEntity entity = ResponseUtil.getResponseResult(t);
                        boolean isEnd = false;
                        // hasNext is read only when a full page came back. A short page, a null
                        // result or a null list leaves isEnd false.
                        if (entity != null && entity.getList() != null && entity.getList().size() == entity.getPageSize()) {
                            isEnd = entity.getHasNext();
                        }
                        // A null result or a null list becomes an empty list, so the request
                        // control always receives a non-null list.
                        List<HomeListItemEntity> data = entity != null && entity.getList() != null ? entity.getList() : new ArrayList<>();
                        FastManager.getInstance().getHttpRequestControl().httpRequestSuccess(getIHttpRequestControl(),
                                data,
                                isEnd, null);
                        // When there are items, the background uses the divider colour so the gaps
                        // left by the item decoration show it. When the list is empty, the
                        // background is white behind the empty view.
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            mRecyclerView.setBackgroundColor(ContextCompat.getColor(
                                    mContext, R.color.colorDivider));
                        } else {
                            mRecyclerView.setBackgroundColor(Color.WHITE);
                        }
                        // New data can change the layout, so the header's bottom edge is measured
                        // again.
                        refreshMyUI();
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onItemClicked(BaseQuickAdapter<HomeListItemEntity, BaseViewHolder> adapter, View view, int position) {
        HomeListItemEntity item = adapter.getData().get(position);
        String action = item.getAction();
        // Items with no action do nothing when tapped.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        ActionJumpUtil.handleAction(action, new ActionRetrieveCallback() {

            @Override
            public void retrieve(Postcard p) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeEvent(LikeEvent event) {
        // This fragment also receives the LikeEvents that handleLike posts, so a successful like
        // updates the flag and the count here.
        if (event == null) return;
        updateLikeState(event.isLike(), event.getChapterId());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator is closed at once. The user data and the first page then reload in
        // the background.
        refreshLayout.finishRefresh();
        refreshUserInfo();
        loadData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignInEvent event) {
        fetchUserInfo();
        // If AliComAuthHelper has already routed to a page after login, the skin report is not
        // reopened.
        boolean consumed = AliComAuthHelper.getInstance().routeToDestPageAfterLoginIfNeed();
        if (!consumed) {
            showReportActivityIfNeed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOut(SignOutEvent event) {
        resetUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoEvent(UserInfoEvent event) {
        fetchUserInfo();
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            // mRecyclerView is null before the view is built, so an early visibility change skips
            // the reset.
            if (mRecyclerView != null) {
                mRecyclerView.scrollToPosition(0);
                // After the jump to the top, setChange(0, false) hides the title bar and puts the
                // status bar back to dark mode, the same state as the unscrolled page.
                setChange(0, false);
                loadData(0);
            }
        }
        // Each time the page becomes visible while the user is logged out, a SwitchMainKeyEvent is
        // posted.
        if (isVisible && !KeySpManager.getInstance().isLogin()) {
            EventBus.getDefault().post(new SwitchMainKeyEvent());
        }
    }

    public void refreshMyUI() {
        // This is posted so that it runs after layout, when getBottom reflects the measured height
        // of the header.
        flContainer.post(new Runnable() {
            @Override
            public void run() {
                int topHeight = mineHeaderView.getBottom();
                flContainer.setKeepDistanceVertical(topHeight);
            }
        });
    }

    @Override
    public void setMultiStatusView(StatusLayoutManager.Builder multiStatusView) {
        // This matches the adapter's empty view, so both empty states look the same.
        multiStatusView.setEmptyLayout(R.layout.fast_layout_my_liked_empty)
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {

                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        if (mFastRefreshLoadDelegate != null) {
                            if (mFastRefreshLoadDelegate.mAdapter == null) {

                            }
                        }
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                });

    }


    @Override
    public void setRefreshLayout(SmartRefreshLayout refreshLayout) {
        // The sum is status bar height plus title bar height, in px. It is converted to dp so the
        // refresh header starts below both bars.
        int statusHeight = StatusBarUtil.getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.dp_title_height);
        LoggerManager.i("statusHeight:" + statusHeight + ";dp:" + SizeUtil.px2dp(statusHeight));
        refreshLayout.setHeaderInsetStart(SizeUtil.px2dp(statusHeight));
    }


    @Override
    public void setTitleBar(TitleBarView titleBar) {
        //设置右侧第一个 图标，点击
        titleBar.setBgColor(Color.TRANSPARENT)
                .setTitleMainTextColor(Color.BLACK)
                .setTitleMainText("")
                .setRightTextDrawable(R.drawable.ic_message_icon)//消息
                .setRightTextDrawableWidth(TitleBarView.dip2px(40))
                .setRightTextDrawableHeight(TitleBarView.dip2px(40))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/activity/messages.activity").navigation();
                    }
                });
        // The background starts fully opaque white. setChange later sets its alpha from the scroll
        // position.
        colorDrawableTitle.setAlpha(255);
        colorDrawableTitle.setColor(Color.WHITE);
        titleBar.setBgDrawable(colorDrawableTitle);
        titleBar.setStatusBarLightMode(true);
        titleUserView = View.inflate(mContext, R.layout.mine_title_name_and_id, null);
        userNameView = titleUserView.findViewById(R.id.tv_title_user_name);
        userIdView = titleUserView.findViewById(R.id.tv_title_user_id);

        LinearLayout llCenterLay = titleBar.getLinearLayout(Gravity.CENTER);
        // The name/ID view is added to the centre layout with match-parent size only if it is not
        // already a child of that layout.
        final int index = llCenterLay.indexOfChild(titleUserView);
        if (index == -1) {
            TitleBarView.ViewAction viewAction = titleBar.new ViewAction(titleUserView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleBar.addCenterAction(viewAction, lp);
        }
        titleUserView.setVisibility(View.VISIBLE);
    }

    void fetchUserInfo() {
        // No request control is passed, so this background fetch shows no loading or error status.
        ApiRepository.getInstance().userInfoCenter().compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<UserEntity>>() {
            @Override
            public void _onNext(BaseEntity<UserEntity> t) {
                UserEntity entity = ResponseUtil.getResponseResult(t);
                // If no user comes back, the header and title keep whatever they showed before.
                if (entity == null) {
                    return;
                }
                showUserInfo(t.getResult());
            }
        });
    }

    /**
     * 回显用户基本信息
     */
    void showUserInfo(UserEntity userEntity) {
        // The shared UserInfoManager is updated before the header null check, so it is current
        // even before the header exists.
        UserInfoManager.getInstance().setUserEntity(userEntity);
        if (mineHeaderView == null) return;
        mineHeaderView.handleUserInfo(userEntity);
        if (userEntity != null) {
            if (userNameView != null) {
                userNameView.setText(userEntity.getNickname());
            }
            if (userIdView != null) {
                // The title shows the id as "ID:" followed by the value.
                userIdView.setText(String.format("ID:%s", userEntity.getId()));
            }
        }
        refreshMyUI();
    }

    void refreshUserInfo() {
        // The token is refreshed first. The user center is fetched only if that refresh yields a
        // LoginEntity. Otherwise an empty BaseEntity is emitted, and _onNext does nothing when
        // ResponseUtil returns no user from it.
        ApiRepository.getInstance().refreshToken()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .flatMap(new Function<BaseEntity<LoginEntity>, Observable<BaseEntity<UserEntity>>>() {
                    @Override
                    public Observable<BaseEntity<UserEntity>> apply(BaseEntity<LoginEntity> t) throws Exception {
                        LoginEntity entity = ResponseUtil.getResponseResult(t);
                        if (entity != null) {
                            return ApiRepository.getInstance().userInfoCenter();
                        } else {
                            return Observable.just(new BaseEntity<UserEntity>());
                        }
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<UserEntity>>() {
                    @Override
                    public void _onNext(BaseEntity<UserEntity> t) {
                        UserEntity entity = ResponseUtil.getResponseResult(t);
                        if (entity == null) {
                            return;
                        }
                        showUserInfo(t.getResult());
                    }
                });
    }

    /**
     * 重制用户基本信息
     */
    void resetUserInfo() {
        if (mineHeaderView == null) return;
        mineHeaderView.initOriginUserInfo();
    }

    /**
     * 跳转
     */
    void openSkinRecent() {
        ZMStatManager.getInstance().set_kEventId_Mine_Skinrecent_Click();
        // Opens the skin states page on its first tab, index 0.
        ARouter.getInstance().build("/skin/states")
                .withInt("tab_index", 0)
                .navigation();
    }


    /**
     * 登陆编辑用户信息处理
     */
    void openEditUserInfo() {
        String token = KeySpManager.getInstance().getAuthorToken();

        // With no stored token, the AliComAuthHelper login flow starts with the activity and 5000.
        // Otherwise the user-info editor opens.
        if (TextUtils.isEmpty(token)) {
            AliComAuthHelper.getInstance().getLoginToken(getActivity(), 5000);
        } else {
            // 已经登陆授权
            ARouter.getInstance().build("/activity/user.info.activity").navigation();
        }
    }

    /**
     * 处理点赞
     *
     * @param like
     */
    private void handleLike(boolean like, final String chapterId) {
        if (like) {
            ApiRepository.getInstance().likeChapter(chapterId).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                    new FastObserver<BaseEntity<ChapterDetailEntity>>() {

                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);

                            // On failure, the item with this chapterId is set back to not liked.
                            // Its count is not changed.
                            revertLikeState(true, chapterId);
                        }

                        @Override
                        public void _onNext(BaseEntity<ChapterDetailEntity> t) {
                            ChapterDetailEntity entity = ResponseUtil.getResponseResult(t);
                            if (entity != null) {
                                // The event carries the id from the server result, and onLikeEvent
                                // uses it to set the flag and the count.
                                EventBus.getDefault().post(new LikeEvent(true, t.getResult().getId()));
                            } else {
                                revertLikeState(true, chapterId);
                            }
                        }
                    }
            );
        } else {
            ApiRepository.getInstance().unlikeChapter(chapterId).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(
                    new FastObserver<BaseEntity<ChapterDetailEntity>>() {
                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);

                            // On failure, the item is set back to liked.
                            revertLikeState(false, chapterId);
                        }


                        @Override
                        public void _onNext(BaseEntity<ChapterDetailEntity> t) {
                            ChapterDetailEntity entity = ResponseUtil.getResponseResult(t);
                            if (entity != null) {
                                EventBus.getDefault().post(new LikeEvent(false, t.getResult().getId()));
                            } else {
                                revertLikeState(false, chapterId);
                            }
                        }
                    }
            );
        }
    }

    /**
     * 恢复点赞状态
     *
     * @param like
     * @param chapterId
     */
    void revertLikeState(boolean like, final String chapterId) {
        // Only the first item whose id matches, ignoring case, is changed. Only the liked flag is
        // restored.
        List<HomeListItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            HomeListItemEntity item = list.get(i);
            if (item.getId().equalsIgnoreCase(chapterId)) {
                item.setLiked(!like);
                // The index is a position in the data list, not an adapter position that counts
                // the header.
                mAdapter.refreshNotifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * 提交点赞状态
     *
     * @param like
     * @param chapterId
     */
    void updateLikeState(boolean like, String chapterId) {
        List<HomeListItemEntity> list = mAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            HomeListItemEntity item = list.get(i);
            if (item.getId().equalsIgnoreCase(chapterId)) {
                item.setLiked(like);

                // The count goes up by one on like and down by one on unlike, never below zero.
                // For example, 5 becomes 6 on like, and 0 stays 0 on unlike instead of -1.
                int likeCount = item.getLikeCount();
                if (like) {
                    item.setLikeCount(++likeCount);
                } else {
                    --likeCount;
                    if (likeCount < 0) {
                        likeCount = 0;
                    }
                    item.setLikeCount(likeCount);
                }

                mAdapter.refreshNotifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * 显示修复返回评测
     */
    private void showReportActivityIfNeed() {
        // This runs only when a SkinSimpleReportActivity is on the activity stack and has a
        // non-empty report id. In that case, that activity is removed and the full report opens
        // with the same id and the sample-report entry route.
        Activity top = FastStackUtil.getInstance().getActivity(SkinSimpleReportActivity.class);
        if (top == null) return;
        if (!(top.getClass() != null && top.getClass().getSimpleName() != null && top.getClass().getSimpleName().equals(SkinSimpleReportActivity.class.getSimpleName()))) {
            return;
        }

        SkinSimpleReportActivity topSkin = (SkinSimpleReportActivity) top;
        if (topSkin == null) return;
        String reportId = topSkin.getReportId();
        if (TextUtils.isEmpty(reportId)) return;
        FastStackUtil.getInstance().pop(top);
        ARouter.getInstance().build("/skin/report")
                .withString("id", reportId)
                .withString("entry", "/skin/samplereport")
                .navigation();

    }

}
