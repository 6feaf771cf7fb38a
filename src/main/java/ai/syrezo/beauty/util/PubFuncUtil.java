/*
 * Static helpers shared by report, home and skin-tracking screens: network checks, number and date
 * formatting, view clipping, and binding of list rows held in a BaseViewHolder. The row binders
 * read an entity and set visibility, text, images and click listeners on views found by id,
 * returning early when a view is missing. Click handlers log a ZMStatManager event and then
 * navigate, either by a fixed ARouter path or by an action string parsed as a Uri. Server calls go
 * through ApiRepository with FastObserver callbacks, and KeySpManager flags carry state between
 * naviToCameraSkinActivityIfNeed and showSkinOwnerDialog. The class keeps no instance state; its
 * only shared data are ONE_DAY and the public map of trace types to event names.
 */
package ai.syrezo.beauty.util;

import ai.syrezo.beauty.App;
import ai.syrezo.beauty.R;
import ai.syrezo.beauty.adapter.ReportActionButtonAdapter;
import ai.syrezo.beauty.constant.NaviJiancetuTab;
import ai.syrezo.beauty.entity.ActionEntity;
import ai.syrezo.beauty.entity.AppUpdateEntity;
import ai.syrezo.beauty.entity.ChapterDetailEntity;
import ai.syrezo.beauty.entity.DetectImageEntity;
import ai.syrezo.beauty.entity.HomeListItemEntity;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.entity.SharpnessEntity;
import ai.syrezo.beauty.entity.SkinReportSelfGetBackEntity;
import ai.syrezo.beauty.entity.SkinTrackItemEntity;
import ai.syrezo.beauty.helper.AliComAuthHelper;
import ai.syrezo.beauty.module.main.AppUpdateDialog;
import ai.syrezo.beauty.module.skin.view.IsSelfDialog;
import ai.syrezo.beauty.module.solution.entity.SoluProductEntityV;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.widget.VerticalBannerView;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Outline;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PubFuncUtil {

    /**
     * Milliseconds in a day, 24 × 3600 × 1000 = 86,400,000, which is small enough for int
     * arithmetic before it widens to long; calcDays divides by it.
     */
    private static final long ONE_DAY = 24 * 3600 * 1000;    // 1天

    /**
     * The request runs in the background, and the outcome arrives in the observer's _onNext, so
     * this method returns before any dialog appears.
     */
    public static void appVersionCheck(Context context) {
        ApiRepository.getInstance().appVersionCheck().subscribe(new FastObserver<BaseEntity<AppUpdateEntity>>() {
            @Override
            public void _onNext(BaseEntity<AppUpdateEntity> baseEntity) {
                // Null unless the business code is the success code, so a failed business response
                // ends here with no dialog.
                AppUpdateEntity updateEntity = ResponseUtil.getResponseResult(baseEntity);
                if (updateEntity == null || TextUtils.isEmpty(updateEntity.getDownloadUrl())) {
                    return;
                }
                // Both server flags must equal 1; an available update whose popout flag is off
                // stays silent.
                if (updateEntity.getHasUpdateVersion() == 1 &&
                        updateEntity.getShowUpdatePopout() == 1) {
                    showAppUpdateDialog(context, updateEntity);
                }
            }
        });
    }

    /**
     * Called from appVersionCheck's callback, and it can be called directly when an update entity
     * is already at hand.
     */
    public static void showAppUpdateDialog(Context context, AppUpdateEntity updateEntity) {
        new AppUpdateDialog.HintBuilder(context).create(updateEntity).show();
    }

    /**
     * Groups digits by three using the default locale's symbols, e.g. 1234567 gives "1,234,567";
     * no fraction digits are printed.
     */
    public static String toWestNumFormat(long number) {
        return new DecimalFormat("#,###").format(number);
    }

    /**
     * Groups digits by four, e.g. 123456789 gives "1,2345,6789".
     */
    public static String toEastNumFormat(long number) {
        return new DecimalFormat("#,####").format(number);
    }

    /**
     * Null and Application contexts give false. Otherwise it is true only for an activity that is
     * not destroyed. Below API 17 it is always false, because isDestroyed is checked only from
     * that level up, and any other context type is false too.
     */
    public static boolean isActivityAvailable(Context context) {
        if (null == context) return false;
        if (context instanceof Application) {
            return false;
        }
        boolean isAvailable = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context instanceof Activity) {
                if (!((Activity) context).isDestroyed()) {
                    isAvailable = true;
                }
            } else if (context instanceof FragmentActivity) {
                if (!((FragmentActivity) context).isDestroyed()) {
                    isAvailable = true;
                }
            }
        }
        return isAvailable;
    }

    /**
     * True only when there is an active network and it reports the Wi-Fi type; with no active
     * network the result is false.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * Same check as isWifi, but it matches the mobile network type instead.
     */
    public static boolean is3rd(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the active network, of any type, is in CONNECTED state, or else when the
     * telephony network type reports UMTS; otherwise false.
     */
    public static boolean isWifiEnabled(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTelephony = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null
                && activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true;
        } else if (mTelephony.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS) {
            return true;
        }
        return false;
    }

    /**
     * Scans every network the manager reports and returns true on the first one in CONNECTED
     * state; a missing manager or a null list gives false. The service is looked up through the
     * application context.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Warn level 1 uses a yellow tip with dark text and a black close icon. Level 2 uses a red tip
     * with white text and a white close icon. Both levels show the tip; any other level, or a null
     * entity, hides it.
     */
    public static void setReportSharpnessTipsIfNeed(BaseViewHolder helper, SharpnessEntity sharpnessEntity) {
        if (null == helper) return;
        View sharpnessTipsView = helper.getView(R.id.ll_sharpness_tips);
        if (null == sharpnessTipsView) return;
        if (null == sharpnessEntity) {
            sharpnessTipsView.setVisibility(View.GONE);
            return;
        }
        // Stays null for warn levels other than 1 and 2, which keeps the close listener below from
        // being attached.
        ImageView iconClose = null;
        // The tip is made visible before the level is checked; the final else branch hides it
        // again.
        sharpnessTipsView.setVisibility(View.VISIBLE);
        if (sharpnessEntity.getSharpnessWarnLevel() == 1) {
            sharpnessTipsView.setBackgroundResource(R.drawable.bg_rpt_sharpness_tip_yellow);
            TextView tvHintText = sharpnessTipsView.findViewById(R.id.tv_sharpness_tip_text);
            if (null != tvHintText) {
                tvHintText.setText(sharpnessEntity.getSharpnessWarnMsg());
                tvHintText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.colorZmText1));
            }
            iconClose = sharpnessTipsView.findViewById(R.id.iv_sharpness_tip_close);
            if (null != iconClose) {
                iconClose.setImageResource(R.drawable.ic_rpt_tip_close_black);
            }
        } else if (sharpnessEntity.getSharpnessWarnLevel() == 2) {
            sharpnessTipsView.setBackgroundResource(R.drawable.bg_rpt_sharpness_tip_red);
            TextView tvHintText = sharpnessTipsView.findViewById(R.id.tv_sharpness_tip_text);
            if (null != tvHintText) {
                tvHintText.setText(sharpnessEntity.getSharpnessWarnMsg());
                tvHintText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.white));
            }
            iconClose = sharpnessTipsView.findViewById(R.id.iv_sharpness_tip_close);
            if (null != iconClose) {
                iconClose.setImageResource(R.drawable.ic_rpt_tip_close_white);
            }
        } else {
            sharpnessTipsView.setVisibility(View.GONE);
        }
        // Tapping close only hides the tip. The next bind with a level 1 or level 2 entity shows
        // the tip again.
        if (null != iconClose) {
            if (!iconClose.isClickable()) {
                iconClose.setClickable(true);
            }
            iconClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharpnessTipsView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Copies seventeen fields one by one into a new detail entity, and a null input gives null. A
     * field added to either entity carries over only if it is also added here.
     */
    public static ChapterDetailEntity transferHomeListItemEntity(HomeListItemEntity itemEntity) {
        if (null == itemEntity) return null;
        ChapterDetailEntity result = new ChapterDetailEntity();
        result.setAction(itemEntity.getAction());
        result.setCommentCount(itemEntity.getCommentCount());
        result.setContent(itemEntity.getContent());
        result.setCover(itemEntity.getCover());
        result.setFavoriteCount(itemEntity.getFavoriteCount());
        result.setId(itemEntity.getId());
        result.setImages(itemEntity.getImages());
        result.setLikeCount(itemEntity.getLikeCount());
        result.setLiked(itemEntity.isLiked());
        result.setMediaType(itemEntity.getMediaType());
        result.setPoster(itemEntity.getPoster());
        result.setPublishDate(itemEntity.getPublishDate());
        result.setTags(itemEntity.getTags());
        result.setTitle(itemEntity.getTitle());
        result.setVideos(itemEntity.getVideos());
        result.setVideoUrls(itemEntity.getVideoUrls());
        result.setViewCount(itemEntity.getViewCount());
        return result;
    }

    /**
     * The container is hidden only when both name and name2 are empty. Each non-empty name adds an
     * item, a clone with id 0 for name and 1 for name2.
     */
    public static void setReportActionButtonIfNeed(BaseViewHolder helper, ActionEntity actionEntity) {
        if (null == helper) return;
        View mContainer = helper.getView(R.id.ll_reportButtonContainer);
        if (null == mContainer) return;
        if (null == actionEntity || (TextUtils.isEmpty(actionEntity.getName()) && TextUtils.isEmpty(actionEntity.getName2()))) {
            mContainer.setVisibility(View.GONE);
            return;
        }
        // This lookup runs after the container check, so if the banner view is missing, the
        // container keeps its previous visibility.
        VerticalBannerView banner = helper.getView(R.id.vbv_report_button_view);
        if (null == banner) return;
        // List order is name first, then name2, so with both set the banner cycles through two
        // items in that order.
        List<ActionEntity> prepareTextActionButton = new ArrayList<>();
        ActionEntity savedAction1 = ActionEntity.cloneMe(actionEntity);
        savedAction1.setMyActionId(0);
        if (!TextUtils.isEmpty(actionEntity.getName())) {
            prepareTextActionButton.add(savedAction1);
        }
        ActionEntity savedAction2 = ActionEntity.cloneMe(actionEntity);
        savedAction2.setMyActionId(1);
        if (!TextUtils.isEmpty(actionEntity.getName2())) {
            prepareTextActionButton.add(savedAction2);
        }
        ReportActionButtonAdapter adapter = new ReportActionButtonAdapter(prepareTextActionButton);
        banner.setAdapter(adapter);
        banner.start();
        // Registers the container as a child-click target of the holder, so the owning adapter's
        // child-click listener receives taps on it.
        helper.addOnClickListener(R.id.ll_reportButtonContainer);
    }

    /**
     * Unlike setReportActionButtonIfNeed, this version always adds both clones, with ids 0 and 1,
     * without checking either name or a null entity, and it registers no click target.
     */
    public static void setReportActionButtonIfNeed2(VerticalBannerView banner, ActionEntity actionEntity) {
        List<ActionEntity> prepareTextActionButton = new ArrayList<>();
        ActionEntity savedAction1 = ActionEntity.cloneMe(actionEntity);
        ActionEntity savedAction2 = ActionEntity.cloneMe(actionEntity);
        savedAction1.setMyActionId(0);
        savedAction2.setMyActionId(1);
        prepareTextActionButton.add(savedAction1);
        prepareTextActionButton.add(savedAction2);
        ReportActionButtonAdapter adapter = new ReportActionButtonAdapter(prepareTextActionButton);
        banner.setAdapter(adapter);
        banner.start();
    }

    public static void settingGotoFullface(@NonNull BaseViewHolder helper, NaviJiancetuTab jcType, DetectImageEntity item) {
        View jiancetuBack = helper.getView(R.id.ll_goto_jct_fullface);
        if (null == jiancetuBack) return;
        LinearLayout detectImages = jiancetuBack.findViewById(R.id.ll_detect_images);
        // Hidden when the container has no image strip, or when the item or its image list is null
        // or empty.
        if (null == detectImages || null == item || null == item.getImages() || item.getImages().size() <= 0) {
            jiancetuBack.setVisibility(View.GONE);
        } else {
            // Shown again and cleared first, so a recycled holder neither stays hidden nor stacks
            // images from an earlier bind.
            jiancetuBack.setVisibility(View.VISIBLE);
            detectImages.removeAllViews();
            for (int i = 0; i < item.getImages().size(); i++) {
                String imgLink = item.getImages().get(i);
                // The first image sits flush; each later one gets a −18 dp left margin so the
                // thumbnails overlap. With three images, the second starts 18 dp inside the end of
                // the first and the third 18 dp inside the end of the second.
                int marginLeft;
                if (i <= 0) {
                    marginLeft = 0;
                } else {
                    marginLeft = -1 * SizeUtil.dp2px(18);
                }
                if (!TextUtils.isEmpty(imgLink)) {
                    addImageViewToViewWithBG(detectImages, marginLeft, imgLink);
                }
            }
            // jcType must be non-null by the time of the click. An empty action navigates nowhere.
            jiancetuBack.setOnClickListener((View v) -> {
                // Each of the six tab types logs its own stat event before navigation; a type
                // matching none of them logs nothing.
                if (jcType.getIndex() == NaviJiancetuTab.TYPE_FULLFACE.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_All_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_HEITOU.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Blackhead_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_ZHOUWEN.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Wrinkle_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_MAOKONG.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Pore_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_NAISHOUXING
                        .getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Sensitive_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_BAN.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Spot_Click();
                }
                if (!TextUtils.isEmpty(item.getAction())) {
                    ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
                }
            });
        }
    }

    public static void settingNaviJiancetu2(@NonNull BaseViewHolder helper, NaviJiancetuTab jcType, DetectImageEntity item) {
        View jiancetuBack = helper.getView(R.id.ll_navi_full_jiancetu);
        if (null == jiancetuBack) return;
        // Only a null item hides the container. An empty image URL leaves the ImageView showing
        // whatever it held before.
        if (null == item) {
            jiancetuBack.setVisibility(View.GONE);
        } else {
            jiancetuBack.setVisibility(View.VISIBLE);
            ImageView navi_image = jiancetuBack.findViewById(R.id.iv_jiancetu_thumb);
            if (null != navi_image && !TextUtils.isEmpty(item.getImageUrl())) {
                GlideManager.loadCircleImg(item.getImageUrl(), navi_image);
            }
            TextView navi_text = jiancetuBack.findViewById(R.id.tv_navi_jiancetu_text);
            if (null != navi_text) {
                navi_text.setText(item.getName());
            }
            // With an empty action the click listener is cleared, so the thumbnail and text show but
            // tapping does nothing from here.
            if (TextUtils.isEmpty(item.getAction())) {
                jiancetuBack.setOnClickListener(null);
                return;
            }
            jiancetuBack.setOnClickListener((View v) -> {
                if (jcType.getIndex() == NaviJiancetuTab.TYPE_FULLFACE.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_All_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_HEITOU.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Blackhead_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_ZHOUWEN.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Wrinkle_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_MAOKONG.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Pore_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_NAISHOUXING
                        .getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Sensitive_Click();
                } else if (jcType.getIndex() == NaviJiancetuTab.TYPE_BAN.getIndex()) {
                    ZMStatManager.getInstance().set_kEventId_SkinReport_Checkpics_Spot_Click();
                }
                // Reached only with a non-empty action, because the empty case returned before
                // this listener was set.
                ARouter.getInstance().build(Uri.parse(item.getAction())).navigation();
            });
        }
    }

    private static void addImageViewToViewWithBG(LinearLayout parent, int marginleft, String url) {
        // Inflated without a parent so the layout params set below decide the size and margin; a
        // negative margin overlaps the previous child.
        View itemView = View.inflate(parent.getContext(), R.layout.item_image_with_bg, null);
        if (null == itemView) return;
        ImageView imageView = itemView.findViewById(R.id.iv_image_view);
        GlideManager.loadCircleImg(url, imageView);
        LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        childParams.leftMargin = marginleft;
        parent.addView(itemView, childParams);
    }

    public static void settingShowGroupTitleIfNeed(@NonNull BaseViewHolder helper, ProblemsEntity problemsEntity) {
        // problemsEntity is read before any check, so it must be non-null. When the flag is off
        // the layout is left untouched, so this method only ever sets the title to VISIBLE; when
        // the flag is on it fills icon, text and background from the entity's local resource ids.
        if (!problemsEntity.isShowGroupTitle()) return;
        LinearLayout mGroupTitleLayout = helper.getView(R.id.ll_wenti_group_title_view);
        if (null != mGroupTitleLayout) {
            mGroupTitleLayout.setVisibility(View.VISIBLE);
            ImageView mTitleIcon = mGroupTitleLayout.findViewById(R.id.iv_wenti_group_title_icon);
            if (null != mTitleIcon) {
                mTitleIcon.setImageResource(problemsEntity.getGroupLocalResId());
            }
            TextView mTitleText = mGroupTitleLayout.findViewById(R.id.iv_wenti_group_title_text);
            if (null != mTitleText) {
                mTitleText.setText(problemsEntity.getGroupTitle());
            }
            View mBG = mGroupTitleLayout.findViewById(R.id.v_bg_wenti_group_title);
            if (null != mBG) {
                mBG.setBackgroundResource(problemsEntity.getGroupBgLocalResId());
            }
        }
    }

    public static void refreshZhongcaoUI(SoluProductEntityV entity) {
        // Repaints the view stored on the entity itself, so nothing happens if no view has been
        // attached to it yet.
        if (null == entity || null == entity.getMySolutionProductView()) return;
        View mZhongcaoView = entity.getMySolutionProductView();
        ImageView zhongcaoIcon = mZhongcaoView.findViewById(R.id.iv_zhongcao_icon);
        TextView zhongcaoText = mZhongcaoView.findViewById(R.id.iv_zhongcao_count);
        if (null != zhongcaoText) {
            // The count text is always refreshed; only the icon and the text color depend on the
            // liked flag below.
            zhongcaoText.setText(String.format("种草·%d", entity.getLikedCount()));
        }
        if (entity.getLiked()) {
            if (null != zhongcaoIcon) {
                zhongcaoIcon.setImageResource(R.drawable.ic_zhongcao_true);
            }
            if (null != zhongcaoText) {
                zhongcaoText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_zhongcao_select));
            }
        } else {
            if (null != zhongcaoIcon) {
                zhongcaoIcon.setImageResource(R.drawable.ic_zhongcao_false);
            }
            if (null != zhongcaoText) {
                zhongcaoText.setTextColor(ContextCompat.getColor(App.getContext(), R.color.color_zhongcao_unselect));
            }
        }
    }

    public static void naviToCameraSkinActivityIfNeed(Context context) {
        // The self-analyze flag is cleared on every entry, so the choice made in
        // showSkinOwnerDialog applies to one run only.
        KeySpManager.getInstance().setSelfAnalyze("");
        // The first call, when the dialog flag is empty, always prompts and then sets the flag to
        // "1"; later calls ask the server and prompt only when it returns showSelfSelect == 1.
        if (TextUtils.isEmpty(KeySpManager.getInstance().getSkinOwnerDialog())) {
            showSkinOwnerDialog(context);
            KeySpManager.getInstance().setSkinOwnerDialog("1");
        } else {
            ApiRepository.getInstance().skinReportSelfGet().subscribe(new FastObserver<BaseEntity<SkinReportSelfGetBackEntity>>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed request still opens the analyze screen, so an error does not stop
                    // the flow.
                    ARouter.getInstance().build("/skin/analyze").navigation();
                }

                @Override
                public void _onNext(BaseEntity<SkinReportSelfGetBackEntity> baseEntity) {
                    SkinReportSelfGetBackEntity entity = null;
                    boolean needHint = false;
                    // The result is read without checking the business code, unlike
                    // ResponseUtil.getResponseResult. A null response or result leaves needHint
                    // false, which navigates directly.
                    if (null != baseEntity && null != (entity = baseEntity
                            .getResult())) {
                        if (entity.getShowSelfSelect() == 1) {
                            needHint = true;
                        } else {
                            needHint = false;
                        }
                    }
                    if (needHint) {
                        showSkinOwnerDialog(context);
                    } else {
                        ARouter.getInstance().build("/skin/analyze").navigation();
                    }
                }
            });
        }
    }

    public static void showSkinOwnerDialog(Context context) {
        // The first listener sets self-analysis to "1"; for a logged-out user it passes the
        // analyze route to the login token request instead of navigating. The second listener sets
        // "0" and opens the analyze route directly.
        new IsSelfDialog.HintBuilder(context).create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeySpManager.getInstance().setSelfAnalyze("1");
                if (!KeySpManager.getInstance().isLogin()) {
                    AliComAuthHelper.getInstance().getLoginToken(context, 0,
                            "/skin/analyze");
                } else {
                    ARouter.getInstance().build("/skin/analyze").navigation();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeySpManager.getInstance().setSelfAnalyze("0");
                ARouter.getInstance().build("/skin/analyze").navigation();
            }
        }).show();
    }

    public static int parseInt(String s) {
        // Returns 0 for null, empty or unparsable input, e.g. "42" gives 42 while "4x" or
        // "3000000000" gives 0, so a real 0 cannot be told apart from a failed parse.
        int value = 0;
        try {
            if (!TextUtils.isEmpty(s)) {
                value = Integer.parseInt(s);
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * radius is passed unchanged to setRoundRect, so it is applied in pixels. The outline is rebuilt
     * from the view's current size, so it follows later resizes.
     */
    public static void clipViewCornerByDp(View view, int radius) {
        // Clipping to the outline is switched on first; without it the provider would shape only
        // the shadow, not the drawn content.
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view
                        .getHeight(), radius);
            }
        });
    }

    public static void clipViewCircle(View view) {
        // Clips to an oval that fills the view's bounds, which is a circle only when width equals
        // height; the shape is recomputed from the current size.
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view
                        .getHeight());
            }
        });
    }

    /**
     * Whole days counted inclusively from earlier to later. For example, later = the 10th and
     * earlier = the 8th gives 2 + 1 = 3, and the same day gives 1. A later that comes before
     * earlier gives zero or a negative count. Null on either side returns 0.
     */
    public static int calcDays(Calendar later, Calendar earlier) {
        if (later == null) {
            return 0;
        }
        if (earlier == null) {
            return 0;
        }
        // Both dates are set to 12:00 so that a 23- or 25-hour day across a daylight-saving change
        // still truncates to the right whole count. Months drop by one because java.util.Calendar
        // counts them from 0 while this Calendar counts from 1. The millisecond field left by
        // getInstance is the same for both dates, so it cancels out.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(later.getYear(), later.getMonth() - 1, later.getDay(), 12,
                0, 0);
        long timeFirst = calendar.getTimeInMillis();
        calendar.set(earlier.getYear(), earlier.getMonth() - 1, earlier.getDay(), 12, 0, 0);
        long timeSecond = calendar.getTimeInMillis();
        long days = (timeFirst - timeSecond) / ONE_DAY;
        return (int) (days + 1);
    }

    /**
     * Uses the default time zone, e.g. a time on 5 January gives "01/05".
     */
    public static String formatDateForMMDD(long timeMillis) {
        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        mCalendar.setTimeInMillis(timeMillis);
        int month = mCalendar.get(java.util.Calendar.MONTH) + 1;
        int day = mCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        return String.format("%02d/%02d", month, day);
    }

    /**
     * Only year, month and day are set; the month is shifted to 1-based, which is the form
     * calcDays expects.
     */
    public static Calendar getCurrentDay() {
        java.util.Calendar mCalendar = java.util.Calendar.getInstance();
        Calendar calendar = new Calendar();
        calendar.setYear(mCalendar.get(java.util.Calendar.YEAR));
        calendar.setMonth(mCalendar.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(mCalendar.get(java.util.Calendar.DATE));
        return calendar;
    }

    /**
     * Counts above 999 collapse to "999+", counts from 1 to 999 print as they are, and zero or
     * negative counts give an empty string.
     */
    public static String genLikeCount(int count ) {
        String s = "";
        if (count > 999) {
            s = "999+";
        } else if (count > 0 && count <= 999) {
            s = String.valueOf(count);
        }

        return s;
    }


    /**
     * Maps a trace type to its per-type card click event name; types not listed get only the
     * generic all-cards event in onClickTrackItemHandle. Built by double-brace initialization, so
     * it is an anonymous HashMap subclass and remains mutable.
     */
    public static final Map<String, String> mapTrackItemCardClick = new HashMap<String, String>() {
        {
            put("pore", "trace_card_pore_click");
            put("pockmark", "trace_card_acne_click");
            put("blackhead", "trace_card_blackhead_click");
            put("spot", "trace_card_spot_click");
            put("wrinkle_yan", "trace_card_eyewrinkle_click");
            put("wrinkle_faling", "trace_card_nasolabialfolds_click");
        }
    };

    /**
     * Ignores a null item.
     */
    public static void onClickTrackItemHandle(SkinTrackItemEntity item) {
        if (null == item) {
            return;
        }
        String traceType = "";
        // A started item opens task detail with its task's trace type, which is empty when the
        // task item is null; an unstarted item opens start-new-track only when it has a template.
        if (item.isStartStatus()) {
            if (null != item.getTaskItem()) {
                traceType = item.getTaskItem().getTraceType();
            }
            ARouter.getInstance().build("/activity/track.task.detail.activity")
                    .withString("traceType", traceType).navigation();
        } else {
            if (null != item.getTrackTemplate()) {
                traceType = item.getTrackTemplate().getTraceType();
                ARouter.getInstance().build("/activity/start.new.track.activity").withString("traceType", traceType).navigation();
            }
        }
        // Logged for every non-null item, even when no navigation happened; the per-type event
        // follows only when the trace type has an entry in the map.
        ZMStatManager.getInstance().set_kEventId_trace_card_allcards_click();
        if (!TextUtils.isEmpty(traceType)) {
            String predefinedTrackClickEvent = mapTrackItemCardClick.get(traceType);
            if (!TextUtils.isEmpty(predefinedTrackClickEvent)) {
                ZMStatManager.getInstance().setEvent(predefinedTrackClickEvent);
            }
        }
    }

}
