/*
 * Shows one skin report's detection images: a tab bar of face-part categories, a swipeable image
 * strip, a detail footer and an optional help dialog over the footer. initView requests the
 * report. On success buildTabList makes the tabs and the tab bar and footer animate in; after
 * layout sizes the content area, buildImageList flattens every tab's images into the strip. Each
 * image carries its tab index and strip position (bannerIndex), through which tab clicks, footer
 * clicks and swipes keep all three views on the same image. When the image view reports the list
 * is ready, the route's chosen tab is selected once.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.JiancetuImageItemEntity;
import ai.syrezo.beauty.entity.JiancetuListItemEntity;
import ai.syrezo.beauty.entity.JiancetuSubDetectsEntity;
import ai.syrezo.beauty.entity.JiancetuTabItemEntity;
import ai.syrezo.beauty.entity.SkinJiancetuEntity;
import ai.syrezo.beauty.module.skin.view.JiancetuDialog;
import ai.syrezo.beauty.module.skin.view.JiancetuFooterPanel;
import ai.syrezo.beauty.module.skin.view.JiancetuImageView;
import ai.syrezo.beauty.module.skin.view.JiancetuTabbar;
import ai.syrezo.beauty.module.skin.view.SkinDetectImageView;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.ResponseUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The four listener interfaces are how the tab bar, image strip, footer panel and help dialog call
 * back into this activity, and each callback is where the other views are brought into step.
 */
@Route(path = "/skin/detect")
public class SkinJiancetuActivity extends FastTitleActivity implements JiancetuTabbar.TabChangeListener, JiancetuImageView.TouchChangeItemListener, JiancetuFooterPanel.FooterScrollBarListener, JiancetuDialog.JiancetuDialogListener {
    @BindView(R.id.fl_headTabContainer)
    FrameLayout flHeadTabContainer;
    @BindView(R.id.fl_skin_jiancetu_content)
    LinearLayout flSkinJiancetuContent;
    @BindView(R.id.fl_footerBannerContainer)
    FrameLayout flFooterBannerContainer;
    @BindView(R.id.jiv_jiancetu_image_view)
    JiancetuImageView jiancetuImageView;
    @BindView(R.id.ll_jiancetu_image_list)
    LinearLayout jiancetuImageList;
    @BindView(R.id.fl_footerDiaglogContainer)
    FrameLayout flFooterDiaglogContainer;

    /**
     * Names the report to fetch; when it is empty no request is made and the screen stays without
     * tabs or images.
     */
    @Autowired(name = "reportId")
    public String reportId;
    /**
     * Matched case-insensitively against the report's part types in buildTabList to choose
     * tabIndex.
     */
    @Autowired(name = "partType")
    public String partType;
    /**
     * Tab to select once the images are ready; it starts from the route extra (0 when absent) and
     * may be overwritten by a partType match.
     */
    @Autowired(name = "tab_index")
    int tabIndex;


    /**
     * Both panels are created on first show and reused afterwards; their containers are cleared
     * before each re-add.
     */
    JiancetuTabbar headTabbar;
    JiancetuFooterPanel footerPanel;


    Animation tabbarAnimation;
    Animation footerPanelAnimation;
    Animation footerDialogOutAnimation;

    /**
     * Non-null only while the help dialog is shown; onJctDialogClose drops it, so the next help
     * click builds a new one.
     */
    JiancetuDialog helpDialog;

    SkinJiancetuEntity detectData;

    /**
     * tabItems is built once per activity. imageItems is rebuilt by buildImageList as the flat,
     * strip-ordered list of all tabs' images, so an index reported by the image view indexes it
     * directly.
     */
    List<JiancetuTabItemEntity> tabItems;
    List<JiancetuImageItemEntity> imageItems;

    private Handler mHandler;
    /**
     * The main-looper handler is created on first use; posting through it runs the tab switch
     * after the image view's own callback has returned rather than inside it.
     */
    private Handler getMainLooperHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }


    /// 预设的底部面板高度
    int footerHeight = SizeUtil.dp2px(168);
    /// 图片条目展示的大小
    int imageAreaHeight = 0;

    /**
     * Set by the first run of initTabRunnable so the route's tab is applied at most once, even if
     * the image view reports readiness again.
     */
    boolean tabsInitialized = false;

    Runnable initTabRunnable = new Runnable() {
        @Override
        public void run() {
            if (tabsInitialized) {
                return;
            }
            tabsInitialized = true;
            // Out-of-range indexes skip selection: tab_index 5 with only 3 tabs leaves the first
            // tab shown.
            if (tabItems != null && headTabbar != null && tabIndex >=0 && tabIndex < tabItems.size()) {
                // Only when the tab bar reports a switch is onClickTabChanged called, moving the
                // strip, footer and dialog to that tab.
                if (headTabbar.switchTabByNotOnClick(tabIndex)) {
                    onClickTabChanged(tabItems.get(tabIndex));
                }
            }
        }
    };

    @Override
    public void initImagesListFinish(int index) {
        if (tabsInitialized) {
            return;
        }
        getMainLooperHandler().post(initTabRunnable);
    }

    private void handleServerData() {

        // Tabs must exist before the tab bar is created, since JiancetuTabbar receives tabItems in
        // its constructor.
        buildTabList();

        showHeadTabbar(500);
        showFooterPanel(500);

        // Posting waits until the content area is laid out so getHeight returns real sizes. For
        // example, content 1800 px with the footer not yet measured falls back to footerHeight
        // (504 px at density 3), giving imageAreaHeight 1296.
        flSkinJiancetuContent.post(new Runnable() {
            @Override
            public void run() {
                int contentHeight = flSkinJiancetuContent.getHeight();
                int footerHt = flFooterBannerContainer.getHeight();
                if (footerHt <= 0) {
                    footerHt = footerHeight;
                }
                imageAreaHeight = contentHeight - footerHt;
                buildImageList();
                // The footer starts on the first tab's first sub-item; a different route tab is
                // applied later by initTabRunnable.
                if (tabItems != null && tabItems.size() > 0) {
                    footerPanel.refreshUIByTabItem(tabItems.get(0), 0);
                }
            }
        });
    }


    private void loadSkinJiancetuData() {
        if (!TextUtils.isEmpty(reportId)) {
            // bindUntilEvent(DESTROY) ties the request to the activity, so a response arriving
            // after destroy never reaches _onNext and touches released views.
            ApiRepository.getInstance().getSkinReportDetect(reportId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<SkinJiancetuEntity>>() {
                @Override
                protected void onStart() {
                    super.onStart();
                }

                @Override
                public void _onNext(BaseEntity<SkinJiancetuEntity> entity) {
                    // A response that ResponseUtil rejects leaves the screen empty; nothing else
                    // is done here.
                    if(ResponseUtil.getResponseResult(entity) == null){
                        return;
                    }
                    detectData = entity.getResult();
                    handleServerData();
                }

                @Override
                public void _onError(Throwable ex) {
                    super._onError(ex);
                }
            });
        }
    }

    /**
     * Scales the view from nothing to 1.4 times its size about its center with an overshoot,
     * starting 1.5 s after the call and running 1 s, because the second setDuration replaces the
     * first; fillAfter keeps the final scale.
     */
    private void myscale(ImageView view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.4f, 0.0f, 1.4f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        scaleAnimation.setDuration(1000);
        scaleAnimation.setStartOffset(1500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(scaleAnimation);
    }

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Extras must be injected before initView runs, because initView reads reportId to start
        // the request.
        ARouter.getInstance().inject(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_jiancetu;
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setLeftTextDrawable(R.drawable.ic_back_black).setLeftTextDrawableWidth(SizeUtil.dp2px(25)).setLeftTextDrawableHeight(SizeUtil.dp2px(25)).setTitleMainText(R.string.title_skin_jiancetu_activity);
    }

    /**
     * Each animation is loaded once and shared. Callers set their own duration right before
     * starting it, because the footer-in animation is reused at 500 ms and 300 ms by the footer
     * and at 300 ms by the help dialog.
     */
    public Animation getAniFooterPanel() {
        if (footerPanelAnimation == null) {
            footerPanelAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in);
        }
        return footerPanelAnimation;
    }

    public Animation getAnimationTabbar() {
        if (tabbarAnimation == null) {
            tabbarAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in_2);
        }
        return tabbarAnimation;
    }

    public Animation getAniFooterDialogOut() {
        if (footerDialogOutAnimation == null) {
            footerDialogOutAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_out);
        }
        return footerDialogOutAnimation;
    }
    @Override
    public void initView(Bundle savedInstanceState) {
        // An early measurement of the image area; handleServerData measures again and overwrites
        // imageAreaHeight before the strip is built.
        flSkinJiancetuContent.post(new Runnable() {
            @Override
            public void run() {
                int contentHeight = flSkinJiancetuContent.getHeight();
                int footerHt = flFooterBannerContainer.getHeight();
                if (footerHt <= 0) {
                    footerHt = footerHeight;
                }
                imageAreaHeight = contentHeight - footerHt;
            }
        });

        loadSkinJiancetuData();
    }

    void buildTabList() {
        // Tabs are built only once; a later call with tabItems already set does nothing. If the
        // report has no list, tabItems stays an empty list and the tab bar and strip are built
        // empty.
        if (detectData == null) {
            return;
        }
        if (tabItems == null) {
            tabItems = new ArrayList<JiancetuTabItemEntity>();
            List<ai.syrezo.beauty.entity.JiancetuListItemEntity> items = detectData.getList();
            if (items == null) {
                return;
            }
            for (int i = 0; i < items.size(); i++) {
                ai.syrezo.beauty.entity.JiancetuListItemEntity jiancetuItem = items.get(i);
                // Entries without a part type are skipped, and part types other than the six
                // handled below get no tab, so tab indexes count only kept entries: for fullface,
                // an unknown type, then pore, pore becomes tab 1.
                if (jiancetuItem == null || jiancetuItem.getPartType() == null) {
                    continue;
                }
                // Read before adding, so it equals the new tab's position and is stamped on every
                // image of that tab.
                int index = tabItems.size();
                List<JiancetuImageItemEntity> jiancetuImageList = new ArrayList<JiancetuImageItemEntity>();
                // The six recognised part types differ only in their pair of normal and selected
                // icons.
                if (jiancetuItem.getPartType().equalsIgnoreCase("fullface")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_quanlian, R.drawable.ic_jiancetu_quanlian_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);
                } else if (jiancetuItem.getPartType().equalsIgnoreCase("blackhead")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_heitou, R.drawable.ic_jiancetu_heitou_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);
                } else if (jiancetuItem.getPartType().equalsIgnoreCase("pore")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_maokong, R.drawable.ic_jiancetu_maokong_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);
                } else if (jiancetuItem.getPartType().equalsIgnoreCase("wrinkle")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_zhouwen, R.drawable.ic_jiancetu_zhouwen_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);
                } else if (jiancetuItem.getPartType().equalsIgnoreCase("sensitive")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_naishouxing, R.drawable.ic_jiancetu_naishouxing_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);

                } else if (jiancetuItem.getPartType().equalsIgnoreCase("spot")) {
                    appendSubDetectImages(jiancetuItem, jiancetuImageList, index);
                    JiancetuTabItemEntity newTab = JiancetuTabItemEntity.makeJiancetuTabItem(index, jiancetuItem.getPartType(), jiancetuItem.getPartName(), R.drawable.ic_jiancetu_bandian, R.drawable.ic_jiancetu_bandian_selected, jiancetuItem);
                    newTab.setImageList(jiancetuImageList);
                    tabItems.add(newTab);
                }
                // Case-insensitive; if several entries match, the last one wins. Only an entry that
                // was given a tab sets the index.
                if (tabItems.size() > index && jiancetuItem.getPartType().equalsIgnoreCase(this.partType)) {
                    tabIndex = index;
                }
            }
        }
    }

    /**
     * Turns every sub-detection of the entry into an image item tagged with the tab index, in
     * server order; a null sub-detection list gives a tab with no images.
     */
    void appendSubDetectImages(JiancetuListItemEntity item, List<JiancetuImageItemEntity> itemList, int index) {
        List<JiancetuSubDetectsEntity> subDetects = item.getSubDetects();
        if (subDetects != null) {
            for (int i = 0; i < subDetects.size(); i++) {
                JiancetuSubDetectsEntity subDetectsEntity = subDetects.get(i);
                JiancetuImageItemEntity.appendNewImageItemToList(itemList, index, subDetectsEntity.getName(), subDetectsEntity.getImageUrl(), 0, subDetectsEntity.getThumbUrl(), subDetectsEntity.getDesc(), subDetectsEntity);
            }
        }
    }


    void showHeadTabbar(long animationTime) {
        if (headTabbar == null) {
            headTabbar = new JiancetuTabbar(this, tabItems);
            headTabbar.setListener(this);
        }
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Clearing first keeps repeated calls from stacking a second copy of the tab bar.
        flHeadTabContainer.removeAllViews();
        flHeadTabContainer.addView(headTabbar, params);
        flHeadTabContainer.setBackgroundColor(Color.WHITE);

        Animation anim = getAnimationTabbar();
        anim.setDuration(animationTime);
        headTabbar.startAnimation(anim);
    }

    void showFooterPanel(long animationTime) {
        if (footerPanel == null) {
            footerPanel = new JiancetuFooterPanel(this);
            footerPanel.setListener(this);
        }
        // The footer is added only with a non-zero preset height, and it takes exactly that
        // height.
        if (footerHeight != 0) {
            FrameLayout.LayoutParams params;
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, footerHeight);

            // Clearing and re-adding lets onJctDialogClose replay the entry animation on the same
            // panel.
            flFooterBannerContainer.removeAllViews();
            flFooterBannerContainer.addView(footerPanel, params);
            flFooterBannerContainer.setBackgroundColor(Color.WHITE);

            Animation anim = getAniFooterPanel();
            anim.setDuration(animationTime);
            footerPanel.startAnimation(anim);
        }
    }

    @Override
    public void onTouchChangeItem(int indexFrom, int indexTo) {
        // Ignores no-op moves and targets outside the strip; indexTo is a position in imageItems.
        if (indexFrom == indexTo) {
            return;
        }

        if (imageItems == null) {
            return;
        }

        if (indexTo < 0) {
            return;
        }

        if (indexTo >= imageItems.size()) {
            return;
        }


        JiancetuImageItemEntity imageItem = imageItems.get(indexTo);
        // headTabbar exists here because handleServerData creates it before the strip is built.
        // When the tab bar reports a switch to the image's tab, the footer is reloaded for that
        // tab at the image's sub-index and an open help dialog follows the tab or closes;
        // otherwise only the footer's selected sub-item moves.
        if (headTabbar.switchTabByNotOnClick(imageItem.getTabIndex())) {
            if (footerPanel != null) {
                footerPanel.refreshUIByTabItem(tabItems.get(imageItem.getTabIndex()), imageItem.getSubIndex());
            }
            if (helpDialog != null && tabItems != null) {
                if (imageItem.getTabIndex() < tabItems.size()) {
                    JiancetuTabItemEntity tab = tabItems.get(imageItem.getTabIndex());
                    if (tab != null && tab.getTabItem() != null) {
                        if (tab.getShowHelp()) {
                            helpDialog.setDetectStandard(tab.getTabItem().getDetectStandard());
                        } else {
                            onJctDialogClose();
                        }
                    }
                }
            }
        } else {
            if (footerPanel != null) {
                footerPanel.refreshUIByTouchChangeJCT(imageItem.getSubIndex());
            }
        }
    }

    @Override
    public void onClickHelpMsg(JiancetuTabItemEntity item) {
        // Created on first use and reused while open; each call refreshes its detect standard and
        // replays a 300 ms entry at a fixed 206 dp height.
        if (helpDialog == null) {
            helpDialog = new JiancetuDialog(this);
            helpDialog.setListener(this);
        }
        if (item.getTabItem() != null) {
            helpDialog.setDetectStandard(item.getTabItem().getDetectStandard());
        }
        flFooterDiaglogContainer.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, SizeUtil.dp2px(206));
        flFooterDiaglogContainer.removeAllViews();
        flFooterDiaglogContainer.addView(helpDialog, params);
        flFooterDiaglogContainer.setBackgroundColor(Color.WHITE);
        Animation anim = getAniFooterPanel();
        anim.setDuration(300);
        helpDialog.startAnimation(anim);
    }


    @Override
    public void onClickTabChanged(JiancetuTabItemEntity item) {
        if (item == null) {
            return;
        }

        List<JiancetuImageItemEntity> tabImages = item.getImageList();
        if (tabImages != null && tabImages.size() > 0) {
            // Jumps the strip to the tab's first image using the bannerIndex that buildImageList
            // assigned; a tab without images leaves the strip where it is.
            jiancetuImageView.gotoPage(tabImages.get(0).getBannerIndex());
        }

        if (footerPanel != null) {
            // A tab change always resets the footer to the tab's first sub-item.
            footerPanel.refreshUIByTabItem(item, 0);
        }

        if (helpDialog != null) {
            // An open help dialog follows the new tab, or is closed when that tab shows no help.
            if (item.getShowHelp()) {
                helpDialog.setDetectStandard(item.getTabItem().getDetectStandard());
            } else {
                onJctDialogClose();
            }
        }
    }

    @Override
    public void onClickFooterBarItemChanged(JiancetuImageItemEntity item) {
        if (item == null) {
            return;
        }
        // Footer item clicks move the strip through the item's bannerIndex.
        jiancetuImageView.gotoPage(item.getBannerIndex());
    }

    @Override
    public void onJctDialogClose() {
        // Closing discards the dialog and hides its container.
        if (helpDialog != null) {
            helpDialog.removeAllViews();
            helpDialog = null;
            flFooterDiaglogContainer.setVisibility(View.GONE);
        }

        // The footer is re-shown with a 300 ms entry even when no dialog was open.
        showFooterPanel(300);
    }

    /// 构建单个图片的条目视图
    void buildImageList() {
        // The strip is rebuilt from scratch; clearing the views and replacing imageItems keeps
        // list positions and view order equal.
        jiancetuImageList.removeAllViews();

        imageItems = new ArrayList<JiancetuImageItemEntity>();
        // Each image is the screen width, or imageAreaHeight, minus 18 dp on each side. A zero or
        // negative size, as when the image area was not measured, falls back to 302 × 383 dp.
        int itemWidth = SizeUtil.getScreenWidth() - SizeUtil.dp2px(18) * 2;
        int itemHeight = imageAreaHeight - SizeUtil.dp2px(18) * 2;

        if (itemWidth <=0) {
            itemWidth = SizeUtil.dp2px(302);
        }
        if (itemHeight <= 0) {
            itemHeight = SizeUtil.dp2px(383);
        }

        // Tabs are visited in order and images in order within each tab, so a tab's images sit
        // together: with 3 images in tab 0 and 2 in tab 1, tab 1's images get bannerIndex 3 and 4.
        for (int i = 0; i < tabItems.size(); i++) {
            JiancetuTabItemEntity tabItem = tabItems.get(i);

            for (int j = 0; j < tabItem.getImageList().size(); j++) {
                JiancetuImageItemEntity imageItem = tabItem.getImageList().get(j);
                int index =imageItems.size();
                imageItem.setBannerIndex(index);
                imageItems.add(imageItem);
                FrameLayout imageContainer = new FrameLayout(mContext);
                // Each page is a screen-wide container with the image centered in it, so the strip
                // holds one image per screen width.
                FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(SizeUtil.getScreenWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
                FrameLayout.LayoutParams imageLayoutParam = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                imageLayoutParam.gravity = Gravity.CENTER;
                imageContainer.setLayoutParams(containerParam);
                ImageView itemImage = null;
                // Images with location points become a SkinDetectImageView that is given its
                // container and item and is loaded with loadRoundOrigImg; the rest are plain
                // FIT_CENTER image views with rounded corners.
                if (imageItem.getSubDetects() == null || imageItem.getSubDetects().getLocationPoints() == null) {
                    itemImage = new ImageView(mContext);
                    itemImage.setLayoutParams(imageLayoutParam);
                    itemImage.setMaxWidth(itemWidth);
                    itemImage.setMaxHeight(itemHeight);
                    itemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    GlideManager.loadRoundImg(imageItem.getImageUrl(), itemImage, 8f);
                } else {
                    SkinDetectImageView detectImage = new SkinDetectImageView(mContext);
                    detectImage.setMyParentView(imageContainer);
                    itemImage = detectImage;
                    detectImage.setJiancetuImageItemEntity(imageItem);
                    itemImage.setLayoutParams(imageLayoutParam);
                    itemImage.setMaxWidth(itemWidth);
                    itemImage.setMaxHeight(itemHeight);
                    GlideManager.loadRoundOrigImg(imageItem.getImageUrl(), itemImage, 8f);
                }

                imageContainer.addView(itemImage);
                jiancetuImageList.addView(imageContainer);
            }
        }
        // The touch listener is set only after the strip and imageItems are complete, so
        // onTouchChangeItem sees the finished list.
        jiancetuImageView.setTouchChangeListener(this);
    }
}
