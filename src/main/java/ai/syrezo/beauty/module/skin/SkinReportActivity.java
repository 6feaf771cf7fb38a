/*
 * Shows one skin analysis report, fetched by the id passed on navigation. loadSkinReport drives
 * the status layouts (loading, then error, empty or success) and stores the result in
 * skinReportEntity. updateReportUI then fills the user header and status labels, but only for a
 * report the user analysed themselves, and settingTab adds custom title bar views and two report
 * fragments. Both tab strips, one in the title view and one in the content, page the same
 * ViewPager, and scrolling decides which of them is visible. The status and tag dialog needs a
 * catalogue fetched separately: if the catalogue is absent, onSkinStatusTagEdit fetches it, and
 * the fetch calls onSkinStatusTagEdit again when it arrives. retrieveSkinReportEntity exposes the
 * loaded report through FragmentCallback.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.SkinReportEntity;
import ai.syrezo.beauty.entity.SkinStatusEntity;
import ai.syrezo.beauty.entity.SkinStatusSetBackEntity;
import ai.syrezo.beauty.entity.SkinStatusTagsListEntity;
import ai.syrezo.beauty.entity.TagsEntity;
import ai.syrezo.beauty.entity.UserEntity;
import ai.syrezo.beauty.eventbus.SwitchTrackTabEvent;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.module.skin.callback.FragmentCallback;
import ai.syrezo.beauty.module.skin.view.InfoDialog;
import ai.syrezo.beauty.module.skin.view.SkinReportRightButtonView;
import ai.syrezo.beauty.module.skin.view.SkinReportTitleView;
import ai.syrezo.beauty.module.skin.view.SkinStatusDialog;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.beauty.util.SpannableUtil;
import ai.syrezo.beauty.widget.KeepNestedScrollView;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.manager.TabLayoutManager;
import com.aries.library.fast.module.activity.FastRefreshLoadActivity;
import com.aries.library.fast.retrofit.FastLoadingObserver;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FastFormatUtil;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.tab.SlidingTabLayout;
import com.aries.ui.view.tab.listener.OnTabSelectListener;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under the /skin/report path; the "id" and "entry" values given to the navigation fill
 * the two fields below.
 */
@Route(path = "/skin/report", extras = RouterPathConstant.PathExtras.LOGIN)
public class SkinReportActivity extends FastRefreshLoadActivity implements FragmentCallback {
    /**
     * The report to fetch. When it is null or empty, loadSkinReport shows the empty layout and
     * sends no request.
     */
    @Autowired(name = "id")
    public String reportId;

    /**
     * Path of the calling screen. initView calls equalsIgnoreCase on it, so every navigation to
     * this screen must pass entry.
     */
    @Autowired(name = "entry")
    public String entry;
    SkinReportTitleView skinReportTitleView;
    SkinReportRightButtonView skinReportRightButtonView;
    /**
     * Set only by a successful report load. settingTab, refreshStatusTags and onSkinStatusTagEdit
     * dereference it without a check, so they must run after that load.
     */
    SkinReportEntity skinReportEntity;

    @BindView(R.id.nsv_skinReport)
    KeepNestedScrollView nsvSkinReport;
    /**
     * The in-content tab strip. A second strip lives inside skinReportTitleView, and both are
     * bound to mViewPager and listFragment.
     */
    @BindView(R.id.tabLayout_slidingContent)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.fl_tabContainer)
    FrameLayout flTabContainer;
    @BindView(R.id.rl_userInfoContainer)
    RelativeLayout rlUserInfoContainer;
    @BindView(R.id.vp_reportContent)
    ViewPager mViewPager;
    @BindView(R.id.ll_self_userinfo_container)
    LinearLayout llSelfUserInfoContainer;

    /**
     * Holds exactly two fragments after settingTabModel, indexed by tab position;
     * handleNsvScrollChange casts the entry at the current tab.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    /**
     * Catalogue of selectable statuses and tags, null until loadSkinStatusTagsList succeeds.
     * Whether it is null decides if onSkinStatusTagEdit opens the dialog or fetches the catalogue
     * first.
     */
    SkinStatusTagsListEntity skinStatusTagsListEntity = null;
    /**
     * editable, traceScheduleTaskNum and sharpness are recomputed from the report on each
     * onSkinStatusTagEdit call and passed straight to the dialog.
     */
    boolean editable = false;
    int traceScheduleTaskNum;
    /**
     * True when the screen was opened from the analysis screen, which makes the dialog read-only.
     * It is cleared once the user submits a changed status.
     */
    boolean fromAnalysis = false;
    float sharpness = 1.0f;

    private List<String> getTitles(int id) {
        // Arrays.asList returns a fixed-size list backed by the resource array, so callers must
        // not add to it.
        return Arrays.asList(getResources().getStringArray(id));
    }

    /**
     * Runs on every scroll. It reads the tab container's on-screen y, hides the current fragment's
     * own tab strip, then slides the title view's inner scroll view to 0 to show the title text or
     * to 48dp to show its tab strip.
     */
    private void handleNsvScrollChange(int scrollY, int oldScrollY) {
        int[] location = new int[2];
        flTabContainer.getLocationOnScreen(location);
        Rect rect = new Rect();
        flTabContainer.getLocalVisibleRect(rect);

        // The list may still be empty, or the current tab may not match a fragment. Any such
        // exception is swallowed so the title switch below still runs.
        try {
            SkinReportFragment currentFragment = (SkinReportFragment) listFragment.get(slidingTabLayout.getCurrentTab());
            if (currentFragment != null) currentFragment.setSlidingTabLayoutVisible(false);
        } catch (Exception e) {
            ;
        }
        // Below the title bar: show the title; scrolled past it: show the tabs in the title bar
        if (location[1] > mTitleBar.getHeight()) {
            skinReportTitleView.getScrollView().smoothScrollTo(0, 0);
        } else {
            // Example: with a 168px title bar, a container top at y=400 scrolls back to 0 and
            // shows the title, while y=160 scrolls to 48dp and shows the title view's tab strip.
            skinReportTitleView.getScrollView().smoothScrollTo(0, SizeUtil.dp2px(48));
        }
    }

    /**
     * Requests the report once. bindUntilEvent(DESTROY) ends the subscription when the activity is
     * destroyed, so no callback runs after that.
     */
    private void loadSkinReport() {
        if(!TextUtils.isEmpty(reportId)) {
            ApiRepository.getInstance().getSkinReport(reportId)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new FastObserver<BaseEntity<SkinReportEntity>>() {
                        @Override
                        public void _onError(Throwable e) {
                            super._onError(e);
                            if (mStatusManager != null) {
                                mStatusManager.showErrorLayout();
                            }
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }

                        @Override
                        protected void onStart() {
                            super.onStart();
                            if (mStatusManager != null) {
                                mStatusManager.showLoadingLayout();
                            }
                        }

                        @Override
                        public void _onNext(BaseEntity<SkinReportEntity> e) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            // A null from ResponseUtil means there is no usable report. The empty
                            // layout is shown, and skinReportEntity keeps its previous value.
                            if (ResponseUtil.getResponseResult(e) == null) {
                                if (mStatusManager != null) {
                                    mStatusManager.showEmptyLayout();
                                }
                                return;
                            }
                            if (mStatusManager != null) {
                                mStatusManager.showSuccessLayout();
                            }
                            // Stored before updateReportUI, which works only from this field.
                            skinReportEntity = e.getResult();
                            updateReportUI();
                        }
                    });
        } else {
            // Without an id there is nothing to request, so the empty layout is shown at once.
            if (mStatusManager != null) {
                mStatusManager.showEmptyLayout();
            }
        }
    }

    /**
     * On success, stores the catalogue and re-enters onSkinStatusTagEdit, which now opens the
     * dialog. On error the field stays null, so the next edit click requests the catalogue again.
     */
    private void loadSkinStatusTagsList() {
        ApiRepository.getInstance().getSkinStatusTagsList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinStatusTagsListEntity>>() {
                    @Override
                    public void _onError(Throwable e) {
                        super._onError(e);
                    }

                    @Override
                    public void _onNext(BaseEntity<SkinStatusTagsListEntity> e) {
                        if (ResponseUtil.getResponseResult(e) == null) {
                            return;
                        }
                        skinStatusTagsListEntity = e.getResult();
                        onSkinStatusTagEdit();
                    }
                });
    }

    /**
     * Clears the title text and adds the title view on the left and the close and track buttons on
     * the right. It then builds the tabs, which need skinReportTitleView from this method, and
     * finally the scroll handling.
     */
    private void settingTab() {
        mTitleBar.setTitleMainText("");

        skinReportTitleView = new SkinReportTitleView(this);
        if (mTitleBar.getLinearLayout(Gravity.LEFT).indexOfChild(skinReportTitleView) == -1) {
            mTitleBar.addLeftAction(mTitleBar.new ViewAction(skinReportTitleView), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Any selfAnalyze value other than 1 marks a report about someone else, and the title
        // changes to the friend variant.
        if (skinReportEntity.getSelfAnalyze() != 1) {
            skinReportTitleView.setReportTitle(this.getString(R.string.title_skin_report_for_friend));
        }

        skinReportRightButtonView = new SkinReportRightButtonView(this);
        if (mTitleBar.getLinearLayout(Gravity.RIGHT).indexOfChild(skinReportRightButtonView) == -1) {
            mTitleBar.addRightAction(mTitleBar.new ViewAction(skinReportRightButtonView), -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        skinReportRightButtonView.getCloseButton().setOnClickListener(v -> finish());
        // With a trace schedule or at least one trace task, opens the track task detail screen.
        // Otherwise it asks FastStackUtil to pop all activities except MainActivity and posts
        // SwitchTrackTabEvent to its subscribers.
        skinReportRightButtonView.getGotoTrackButton().setOnClickListener(v -> {
            if (skinReportEntity != null && (skinReportEntity.isHadTraceSchedule() || skinReportEntity.getTraceScheduleTaskNum() > 0)) {
                ARouter.getInstance().build("/activity/track.task.detail.activity").navigation();
            } else {
                FastStackUtil.getInstance().popAllExceptCurrent(MainActivity.class);
                EventBus.getDefault().post(new SwitchTrackTabEvent());
            }
        });
        settingTabModel();
        settingUI();
    }

    /**
     * Recreates the All and Problems fragments and binds both tab strips to the same pager and
     * list, so a tab picked in either strip pages the same content. Titles from the array resource
     * are paired with the fragments by position.
     */
    private void settingTabModel() {
        // Clearing first keeps repeated calls from stacking old pages or fragments.
        mViewPager.removeAllViews();
        listFragment.clear();
        List<String> titles = getTitles(R.array.arrays_tab_skin_report);
        listFragment.add(SkinReportFragment.newInstance(SkinReportFragment.MODE_ALL));
        listFragment.add(SkinReportFragment.newInstance(SkinReportFragment.MODE_PROBLEMS));
        TabLayoutManager.getInstance().setSlidingTabData(this, skinReportTitleView.getSlidingTabLayout(), mViewPager, titles, listFragment, new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 logs the All tab event and position 1 the Problems tab event; any
                // other position logs nothing. The same mapping is repeated for the second strip
                // below.
                if (position == 0){
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Tab_All_Click();
                }else if (position == 1){
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Tab_Qusetion_Click();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Both strips start on the first tab, so they agree with each other and with the pager.
        skinReportTitleView.getSlidingTabLayout().setCurrentTab(0);

        TabLayoutManager.getInstance().setSlidingTabData(this, slidingTabLayout, mViewPager, titles, listFragment, new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0){
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Tab_All_Click();
                }else if (position == 1){
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Tab_Qusetion_Click();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        slidingTabLayout.setCurrentTab(0);
    }

    private void settingUI() {
        // Posted so the code runs after layout, when the title bar height is measured.
        nsvSkinReport.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams vp = mViewPager.getLayoutParams();
                // Example: a 2000px screen with a 200px title bar and a 60px status bar gives a
                // 1860px pager.
                vp.height = SizeUtil.getScreenHeight() - mTitleBar.getHeight() + StatusBarUtil.getStatusBarHeight();
                mViewPager.setLayoutParams(vp);
            }
        });

        nsvSkinReport.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                handleNsvScrollChange(scrollY, oldScrollY);
            }
        });

        // Also posted, because it needs measured heights. Only h3, the container's bottom edge in
        // its parent's coordinates, reaches setKeepDistanceVertical; h1, h2 and h4 to h6 are only
        // logged.
        nsvSkinReport.post(new Runnable() {
            @Override
            public void run() {
                int h1 = llSelfUserInfoContainer.getHeight() + flTabContainer.getHeight() + SizeUtil.dp2px(34);
                int h2 = rlUserInfoContainer.getHeight() + flTabContainer.getHeight();
                int h3 = flTabContainer.getBottom();
                int h4 = flTabContainer.getHeight();

                int h5 = SizeUtil.dp2px(1);
                int h6 = SizeUtil.dp2px(82);
                Log.i("SkinReport.scroll", "setKeepDistanceVertical Height1 = " + h1 + "; Height2 = " + h2 + "; Height3 = " + h3 + "; Height4 = " + h4);
                Log.i("SkinReport.scroll", "setKeepDistanceVertical Height5 = " + h5 + "; Height6 = " + h6);
                nsvSkinReport.setKeepDistanceVertical(h3);
            }
        });
    }

    /**
     * Fills the header from the report. Avatar and nickname are set only when a user is attached,
     * but getDayNight must be non-null because equalsIgnoreCase is called on it.
     */
    private void settingUserInfo(SkinReportEntity reportEntity) {
        ImageView ivIcon = findViewById(R.id.iv_userIcon);
        TextView tvName = findViewById(R.id.tv_userName);
        ImageView ivDayFlag = findViewById(R.id.iv_dayFlag);
        TextView tvSkinTime = findViewById(R.id.tv_skinTime);
        UserEntity userEntity = reportEntity.getUser();
        if (userEntity != null) {
            GlideManager.loadCircleImg(userEntity.getAvatar(), ivIcon);
            tvName.setText(userEntity.getNickname());
        }
        ivDayFlag.setImageResource(reportEntity.getDayNight().equalsIgnoreCase("day")
                ? R.drawable.ic_sun : R.drawable.ic_moon);
        // Creation time formatted as month-day hour:minute, for example "03-14 09:05".
        String skinTime = FastFormatUtil.formatTime(reportEntity.getCreateTime(), "MM-dd HH:mm");
        if (reportEntity.getTestTimesOfMonth() > 0) {
            String skinNumber = String.format(this.getString(R.string.label_skin_num_by_month)
                    , reportEntity.getTestTimesOfMonth());
            // Splits the monthly count label on single whitespace characters. With three or more
            // words, the time plus words 0 to 2 go into tvSkinTime and any later words are
            // dropped. With fewer than three words, tvSkinTime is left unchanged.
            String[] skinNumberSub = skinNumber.split("\\s");
            if (skinNumberSub.length >= 3) {
                SpannableUtil.getBuilder(skinTime).append(" ")
                        .append(skinNumberSub[0]).append(" ")
                        .append(skinNumberSub[1])
                        .setForegroundColor(Color.BLACK)
                        .append(" ")
                        .append(skinNumberSub[2])
                        .into(tvSkinTime);
            }
        } else {
            tvSkinTime.setTextColor(Color.BLACK);
            tvSkinTime.setText(skinTime);
        }
        // The help icon, which opens the info dialog, shows only when the report sets
        // showTestWarn.
        if (reportEntity.getShowTestWarn()) {
            findViewById(R.id.iv_help_info).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_help_info).setVisibility(View.GONE);
        }
    }

    /**
     * Self-analysed reports get the user header, status labels and tabs, and the status dialog
     * opens automatically when showSkinStatusMark is set. Other reports hide the header and get
     * tabs only.
     */
    private void updateReportUI() {
        if (skinReportEntity == null) {
            return;
        }
        if (skinReportEntity.getSelfAnalyze() == 1) {
            llSelfUserInfoContainer.setVisibility(View.VISIBLE);
            settingUserInfo(skinReportEntity);

            refreshStatusTags();

            settingTab();

            if (skinReportEntity.getShowSkinStatusMark()) {
                // If the catalogue is not loaded yet, this first sends its request, and the dialog
                // opens when the request succeeds.
                onSkinStatusTagEdit();
            }
        } else {
            llSelfUserInfoContainer.setVisibility(View.GONE);
            settingTab();
        }
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Only one report is shown, so load-more stays off.
        return false;
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Must run before initView, which reads the injected entry field.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ZMStatManager.getInstance().setPageStart("skinreport_avgreadtime");
        // A case-insensitive match on the analysis screen's path marks the visit as coming from
        // analysis, which later makes the dialog read-only.
        if (this.entry.equalsIgnoreCase("/activity/skin.analysis.activity")) {
            this.fromAnalysis = true;
        }
        loadSkinReport();
    }

    @Override
    public void loadData(int page) {

    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // No list adapter: the content is the fragment pager, not a list.
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_report;
    }

    @Override
    public void setTitleBar(TitleBarView mTitleBar) {
        // Hides the default left and right title bar areas at setup.
        mTitleBar.setLeftVisible(false);
        mTitleBar.setRightVisible(false);
    }

    @OnClick(R.id.tv_skinProblem)
    void onClickInAccurate() {
        ZMStatManager.getInstance().set_kEventId_SkinReport_Doubut_Click();
        ARouter.getInstance().build("/activity/skin.inaccurate.activity").navigation();
    }

    @OnClick(R.id.fab_goto_feedback)
    void onClickGotoFeedback() {
        ARouter.getInstance().build("/activity/feed.back.activity").navigation();
    }

    @OnClick(R.id.iv_help_info)
    void onHelp() {
        new InfoDialog.HintBuilder(SkinReportActivity.this)
                .create(R.layout.dialog_skin_change_info)
                .show();
    }

    /**
     * Runs in two phases: without the catalogue it only requests it, and the request re-invokes
     * this method. With the catalogue it derives the dialog inputs from the report, with sharpness
     * falling back to 1.0f, and opens the status dialog. A changed choice is sent to the server,
     * and local state is updated only after the request succeeds.
     */
    @OnClick(R.id.iv_skin_status_tag_edit)
    void onSkinStatusTagEdit() {
        if (skinStatusTagsListEntity != null) {
            editable = !this.fromAnalysis;
            sharpness = this.skinReportEntity.getSharpness() != null ? this.skinReportEntity.getSharpness().getSharpness() : 1.0f;
            traceScheduleTaskNum = this.skinReportEntity.getTraceScheduleTaskNum();
            new SkinStatusDialog.HintBuilder(mContext)
                    .create(skinReportEntity.getSkinStatus(),
                            skinReportEntity.getTags(),
                            skinStatusTagsListEntity, editable, fromAnalysis, sharpness, traceScheduleTaskNum,
                            new SkinStatusDialog.OnSkinStatusFlagFinishListener() {
                                @Override
                                public void OnSkinStatusFlagFinish(boolean isSameOld, SkinStatusEntity skinStatusEntity, int syncTraceSchedule, List<TagsEntity> selectedTagEntities) {
                                    if (isSameOld == false) {
                                        // Joins tag ids with commas and no trailing comma; for
                                        // example ids 3, 7 and 9 give "3,7,9", and a null or empty
                                        // selection sends "".
                                        String tagIds = "";
                                        if (selectedTagEntities != null && selectedTagEntities.size() > 0) {
                                            for (int i = 0; i < selectedTagEntities.size(); i++) {
                                                if (i == selectedTagEntities.size() - 1) {
                                                    tagIds += selectedTagEntities.get(i).getId();
                                                } else {
                                                    tagIds += selectedTagEntities.get(i).getId() + ",";
                                                }
                                            }
                                        }
                                        // Cleared before the request, so later opens are editable
                                        // even if this update fails.
                                        fromAnalysis = false;
                                        ApiRepository.getInstance().skinStatusUpdate(skinReportEntity.getId(), skinStatusEntity.getId(), syncTraceSchedule, tagIds)
                                                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                                                .subscribe(new FastLoadingObserver<BaseEntity<SkinStatusSetBackEntity>>() {
                                                    @Override
                                                    public void _onError(Throwable e) {
                                                        super._onError(e);
                                                    }

                                                    @Override
                                                    public void _onNext(BaseEntity<SkinStatusSetBackEntity> e) {
                                                        // The local report changes only after the server
                                                        // accepts the update, and the labels are then
                                                        // redrawn from it.
                                                        skinReportEntity.setSkinStatus(skinStatusEntity);
                                                        skinReportEntity.setTags(selectedTagEntities);
                                                        refreshStatusTags();
                                                    }
                                                });
                                    } else {
                                        // An unchanged selection sends nothing.
                                        Log.i(TAG, "OnSkinStatusFlagFinish. isSameOld! Done nothing~~");
                                    }
                                }
                            }).show();
        } else {
            loadSkinStatusTagsList();
        }
    }

    @Override
    public SkinReportEntity retrieveSkinReportEntity() {
        // Null until a report has loaded.
        return skinReportEntity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the read-time measurement opened in initView under the same key.
        ZMStatManager.getInstance().setPageEnd("skinreport_avgreadtime");
    }

    /**
     * Fills four fixed label views: the skin status name first, then tag names, at most four in
     * total. Unused views are hidden, and the no-tag placeholder shows only when there are no
     * labels. Example: a status plus five tags shows the status and the first three tags; no
     * status and two tags shows two views and hides two.
     */
    void refreshStatusTags() {
        List<View> tagsViews = new ArrayList<>();
        tagsViews.add(findViewById(R.id.tv_skin_status_tag_1));
        tagsViews.add(findViewById(R.id.tv_skin_status_tag_2));
        tagsViews.add(findViewById(R.id.tv_skin_status_tag_3));
        tagsViews.add(findViewById(R.id.tv_skin_status_tag_4));

        // Skin status first, then tags, at most four labels in total
        List<String> labels = new ArrayList<>();
        if (skinReportEntity.getSkinStatus() != null) {
            labels.add(skinReportEntity.getSkinStatus().getName());
        }
        if (skinReportEntity.getTags() != null) {
            for (int i = 0; i < skinReportEntity.getTags().size(); i++) {
                if (labels.size() < 4) {
                    labels.add(skinReportEntity.getTags().get(i).getName());
                } else {
                    break;
                }
            }
        }

        for (int i = 0; i < tagsViews.size(); i++) {
            if(i < labels.size()) {
                ((TextView)tagsViews.get(i)).setText(labels.get(i));
                tagsViews.get(i).setVisibility(View.VISIBLE);
            } else {
                tagsViews.get(i).setVisibility(View.GONE);
            }
            tagsViews.get(i).invalidate();
        }
        View tv_no_skin_status_tag = (findViewById(R.id.tv_no_skin_status_tag));
        // The null check lets the layout omit the placeholder view.
        if(tv_no_skin_status_tag != null) {
            tv_no_skin_status_tag.setVisibility(labels.size()>0?View.GONE:View.VISIBLE);
        }

        // Asks the tags container to lay out again so the visibility changes resize it.
        findViewById(R.id.ll_skin_status_tags_view).requestLayout();
    }
}
