/*
 * Runs the eyebrow try-on page: it loads the photo from the routed path, scales it and optionally
 * beautifies it, then uses an RxJava chain to create a face detector and the Plastic engine, whose
 * result starts the photo view's animations. When the view reports its adjust step, analyzeFace
 * rotates and crops the photo and uploads it for feature analysis. The reply's sex value picks the
 * style list, the recommended tab and the label texts. After the analysis animations,
 * enterSaveStage adds the save button, sets up eyebrowParams and shows the tab panel. Tab and
 * slider callbacks then change that one shared parameter object and re-render through
 * applyEyebrow, which keeps resultBitmap current for the long-press view, the gallery save and the
 * uploads.
 */
package ai.syrezo.beauty.module.eyebrow;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.entity.FaceLandmarkResult;
import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.entity.SaveEyebrowBackEntity;
import ai.syrezo.beauty.filters.ZMImagePictureFilter;
import ai.syrezo.beauty.module.camera.entity.PictureParcel;
import ai.syrezo.beauty.module.common.ConfirmDialog;
import ai.syrezo.beauty.module.eyebrow.entity.EyebrowLabelEntity;
import ai.syrezo.beauty.module.eyebrow.entity.EyebrowPanelEntity;
import ai.syrezo.beauty.module.eyebrow.entity.PhotoViewEntity;
import ai.syrezo.beauty.module.eyebrow.util.EyebrowColorUtil;
import ai.syrezo.beauty.module.eyebrow.util.EyebrowConfigUtil;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowAnimationLabel;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowAnimationPhotoView;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowStyleNameView;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowStylePanel;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowTitleView;
import ai.syrezo.beauty.module.eyebrow.view.EyebrowTypeSelectPanel;
import ai.syrezo.beauty.module.eyebrow.view.ScrollerBarLayout;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.FaceLandmarkUtil;
import ai.syrezo.beauty.util.PictureUtil;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.beauty.widget.SimpleLoadingDialog;
import ai.syrezo.plastic.Plastic;
import ai.syrezo.plastic.eyebrow.EyebrowParams;
import ai.syrezo.plastic.eyebrow.EyebrowStyle;
import ai.syrezo.plastic.result.PlasticResult;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.BitmapUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The route requires the login extra. The class listens to both the tab panel and the style panel,
 * which take turns inside flPanelContainer.
 */
@Route(path = "/activity/eyebrow.main.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class EyebrowMainActivity extends FastTitleActivity implements EyebrowTypeSelectPanel.Listener<EyebrowPanelEntity>, EyebrowStylePanel.Listener {
    /**
     * Maps each of the eleven style keys to a statistics event id. onTabSelect looks up the
     * selected key, and a key with no entry yields null, so no event is sent.
     */
    public static Map<Integer, String> mapStyleToEvent = new HashMap<Integer, String>() {
        {
            put(EyebrowStyle.EYEBROW_STYLE_01.getKey(), "eyebrow_eb1_click");
            put(EyebrowStyle.EYEBROW_STYLE_02.getKey(), "eyebrow_eb2_click");
            put(EyebrowStyle.EYEBROW_STYLE_03.getKey(), "eyebrow_eb3_click");
            put(EyebrowStyle.EYEBROW_STYLE_04.getKey(), "eyebrow_eb4_click");
            put(EyebrowStyle.EYEBROW_STYLE_05.getKey(), "eyebrow_eb5_click");
            put(EyebrowStyle.EYEBROW_STYLE_06.getKey(), "eyebrow_eb6_click");
            put(EyebrowStyle.EYEBROW_STYLE_07.getKey(), "eyebrow_eb7_click");
            put(EyebrowStyle.EYEBROW_STYLE_08.getKey(), "eyebrow_eb8_click");
            put(EyebrowStyle.EYEBROW_STYLE_09.getKey(), "eyebrow_eb9_click");
            put(EyebrowStyle.EYEBROW_STYLE_10.getKey(), "eyebrow_eb10_click");
            put(EyebrowStyle.EYEBROW_STYLE_11.getKey(), "eyebrow_eb11_click");
        }
    };

    /**
     * 导眉接口上传原图的限制
     */
    public static final int DEFAULT_QUALITY = 98;
    /**
     * Lower bound for the JPEG quality loop in analyzeFace. Starting at 98 and dropping one step
     * per re-save, the loop makes at most eight re-saves and never goes below 90.
     */
    public static final int DEFAULT_QUALITY_THRESHOLD = 90;
    /**
     * This is 2 MiB, or 2,097,152 bytes. The cropped upload is re-encoded while it is larger than
     * this, and a file still larger at quality 90 is sent as it is.
     */
    public static final long PICTURE_MAX_SIZE = 1024 * 1024 * 2L;

    private static final int FEMALE_EYEBROW_CONCEN = 55;//非男士眉毛浓度
    private static final int MALE_EYEBROW_CONCEN = 67;//男士眉毛浓度

    public static final int PICTURE_WIDTH_MAX = 4096;
    /**
     * analyzeFace closes the page when the decoded photo is narrower than this.
     */
    public static final int PICTURE_WIDTH_MIN = 200;

    /**
     * initPhoto passes a narrower photo to scaleImageTo with this value. For example, a width of
     * 1080 is scaled with target 2000, while widths from 2000 to 2400 are left as they are.
     */
    public static final int PICTURE_WIDTH_THRESHOLD = 2000;
    /**
     * Cap used both by initPhoto and by analyzeFace before the first face detection.
     */
    public static final int PICTURE_WIDTH_MAX_THRESHOLD = 2400;
    /**
     * Cap for the cropped eyebrow region before its third detection and its upload.
     */
    public static final int PICTURE_WIDTH_MIN_THRESHOLD = 2000;

    /**
     * Created on the first showTabPanel call. Its null state is how showTabPanel recognises a
     * first show and arms pendingSaveToServer.
     */
    EyebrowTypeSelectPanel<EyebrowPanelEntity> tabPanel;
    /**
     * Created on the first showStylePanel call with the concentration for the sex value at that
     * moment. A later change to features does not rebuild it.
     */
    EyebrowStylePanel stylePanel;
    /**
     * Set by onTabSelect. Until it is set, onProgressChanged ignores slider input and
     * saveImageToServer falls back to style code "1".
     */
    ScrollerBarLayout.ItemEntity selectedTab;
    /**
     * Both panels share this animation. Each show sets its duration before starting it: 1200 or
     * 600 ms for tabs, 500 ms for styles.
     */
    Animation panelAnimation;

    @BindView(R.id.fl_panelContainer)
    FrameLayout flPanelContainer;
    @BindView(R.id.itb_forEyebrowShaving)
    ImageView itbForEyebrowShaving;
    @BindView(R.id.iv_backgroundPhoto)
    EyebrowAnimationPhotoView imageViewBack;
    @BindView(R.id.fl_containerRoot)
    FrameLayout frameLayoutRoot;

    /**
     * Starts as an empty entity, so getSex and the label code have an object to read before the
     * analysis reply. Only a response accepted by ResponseUtil replaces it.
     */
    FeaturesEntity features = new FeaturesEntity();
    /**
     * Detection result on photoBitmap. It stays null when detection fails, which makes
     * onPlasticInitEnd and enterSaveStage return early.
     */
    FaceLandmarkResult landmarkResult;
    /**
     * Key points flattened as x0, y0, x1, y1 and so on, truncated to int, so n points give 2n
     * entries.
     */
    int[] landmarks;
    /**
     * Set by detectLandmarks, reused for all three detections in analyzeFace and released in
     * onDestroy.
     */
    FaceDetector faceDetector;
    /**
     * Delivered by initDetectors and destroyed in onDestroy. The tab, slider and shaving handlers
     * do nothing while it is null.
     */
    Plastic plastic;
    /**
     * Created by initEyebrow and changed in place by every tab and slider callback before
     * re-rendering. It also supplies the values sent to the outline page.
     */
    EyebrowParams eyebrowParams;
    /**
     * Working photo after scaling and the optional beauty filter. It is the source for landmarks,
     * Plastic and the render size, and it is shown while the photo is long-pressed.
     */
    Bitmap photoBitmap;
    /**
     * Latest render from applyEyebrow. Both save paths return immediately while it is null or
     * recycled.
     */
    Bitmap resultBitmap;
    EyebrowTitleView titleView;
    EyebrowAnimationLabel animationLabel;
    /**
     * Written as a side effect of getTabEntityList, so it holds the right value only after that
     * call.
     */
    int recommendedTabIndex = 0;
    EyebrowStyleNameView styleNameView = null;
    SimpleLoadingDialog loadingDialog;
    /**
     * Filled by ARouter.inject in beforeInitView. initPhoto and analyzeFace each decode this path
     * separately.
     */
    @Autowired(name = "file_path")
    public String filePathImage;
    /**
     * Beauty filter strength. A value of 0 or less skips the filter and is reported to the outline
     * page as not beautified.
     */
    @Autowired(name = "filter_amount")
    public int filterAmount;

    boolean stylePanelShown = false;//当前是否显示的是眉型面板（需要识别手势）
    boolean hasUnsavedEdit = false;//标志当前是否存在未保存的眉型编辑结果
    boolean pendingSaveToServer = false;//标志第一次面板显示后需自动保存到服务器

    /**
     * Posts the long-press check 600 ms after a touch down. longTouchChecker holds the pending
     * runnable so that a release can cancel it.
     */
    private Handler longTouchHandler = new Handler();
    private Runnable longTouchChecker = null;

    @Override
    public void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // Injection must happen before initView, because initPhoto reads filePathImage and
        // filterAmount.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_eyebrow_main;
    }

    /**
     * A sex value of 1 selects the male config and any other value the female one. The matching
     * recommend call also sets recommendedTabIndex as a side effect.
     */
    public List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> getTabEntityList() {
        List<ScrollerBarLayout.ItemEntity<EyebrowPanelEntity>> configList;
        if (features.getSex() == 1) {
            configList = EyebrowConfigUtil.configMaleEyebrow(this);
            recommendedTabIndex = EyebrowConfigUtil.configRecommendMale(this, configList, features);
        } else {
            configList = EyebrowConfigUtil.configFemaleEyebrow(this);
            recommendedTabIndex = EyebrowConfigUtil.configRecommendFemale(this, configList, features);
        }
        return configList;
    }

    /**
     * Loaded once and reused; callers change only its duration.
     */
    public Animation getAnimationPanel() {
        if (panelAnimation == null)
            panelAnimation = AnimationUtils.loadAnimation(this, R.anim.panel_in);
        return panelAnimation;
    }

    /**
     * Created once and reused as the render dialog in onTabSelect and the save dialog in onSave.
     */
    public SimpleLoadingDialog getSimpleLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = new SimpleLoadingDialog.SimpleLoadingBuilder(this).create(R.layout.dialog_eyebrow_loading);
        return loadingDialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //设置该 View 对点击事件做消费处理，防止事件穿透至下层View
        flPanelContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        //眉毛加载完成前隐藏修眉按钮
        itbForEyebrowShaving.setVisibility(View.INVISIBLE);
        // initPhoto catches its own exceptions, so bindPhotoTouch runs even when loading fails.
        initEyebrowTitle();
        initPhoto();
        bindPhotoTouch();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText("")
                .setStatusBarLightMode(false)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setLeftTextDrawable(R.drawable.ic_back_white)
                .setRightTextColor(R.color.white)
                .setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDestroy() {
        // faceDetector and plastic are set only after their async creation succeeds, hence the
        // null checks.
        super.onDestroy();
        if (faceDetector != null)
            faceDetector.release();
        if (plastic != null)
            plastic.destroy();
    }
    /**
     * 用原图和关键点初始化眉毛资源及默认眉毛参数
     */
    private void initEyebrow() {
        // Plastic is given the working photo and the flattened landmarks first. The params below
        // start at the first style, with colors of -1 and six zero shape params.
        plastic.initEyebrow(photoBitmap, landmarks);
        eyebrowParams = new EyebrowParams();
        eyebrowParams.setLandmarks(landmarks);
        eyebrowParams.setFaceFront(true);
        // Concentration is 67 when the sex value is 1 and 55 otherwise, matching the style panel's
        // starting value.
        eyebrowParams.setConcen(features.getSex() == 1 ? MALE_EYEBROW_CONCEN : FEMALE_EYEBROW_CONCEN);
        eyebrowParams.setColors(new float[]{-1f, -1f, -1f});
        // The size comes from photoBitmap, so it matches the bitmap passed to initEyebrow.
        eyebrowParams.setHeight(photoBitmap.getHeight());
        eyebrowParams.setWidth(photoBitmap.getWidth());
        eyebrowParams.setStyle(EyebrowStyle.EYEBROW_STYLE_01);
        eyebrowParams.setParams(new float[]{0, 0, 0, 0, 0, 0});
    }

    private void initEyebrowTitle() {
        // Removing the view first stops repeated calls from adding it twice; the instance is
        // reused once created.
        removeEyebrowTitleView();
        if (titleView == null) {
            titleView = new EyebrowTitleView(this);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SizeUtil.dp2px(106);
        lp.leftMargin = SizeUtil.dp2px(18);
        frameLayoutRoot.addView(titleView, lp);
    }

    private void removeEyebrowTitleView() {
        if (titleView != null) {
            frameLayoutRoot.removeView(titleView);
        }
    }

    private void initAnimationLabel() {
        removeAnimationLabel();
        if (animationLabel == null) {
            animationLabel = new EyebrowAnimationLabel(this);
        }

        if (features == null) return;

        // Each description is set only when its source text is non-empty, so missing nose,
        // five-eyes or three-parts data leaves that field unset.
        EyebrowLabelEntity entity = new EyebrowLabelEntity();
        if (!TextUtils.isEmpty(features.getFaceTypeName())) {
            entity.setFaceDesc(features.getFaceTypeName());
        }
        if (features.getNose() != null && !TextUtils.isEmpty(features.getNose().getResult())) {
            entity.setNoseDesc(features.getNose().getResult());
        }
        if (features.getFiveEyes() != null && !TextUtils.isEmpty(features.getFiveEyes().getResult())) {
            entity.setFiveEyesDesc(features.getFiveEyes().getResult());
        }
        if (features.getThreeParts() != null && !TextUtils.isEmpty(features.getThreeParts().getResult())) {
            entity.setThreePartsDesc(features.getThreeParts().getResult());
        }

        animationLabel.setData(entity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = SizeUtil.dp2px(208);
        lp.leftMargin = SizeUtil.dp2px(10);
        frameLayoutRoot.addView(animationLabel, lp);
    }

    private void removeAnimationLabel() {
        if (frameLayoutRoot != null && animationLabel != null) {
            frameLayoutRoot.removeView(animationLabel);
        }
    }

    /**
     * Does nothing until showTabPanel has created the panel.
     */
    private void onSelectNextTabGesture(boolean next) {
        if (tabPanel != null) {
            tabPanel.selectNextTabByGesture(next);
        }
    }

    /**
     * 初始化图片，缩放比例与美颜，最后显示照片
     */
    private void initPhoto() {
        try {
            photoBitmap = BitmapUtil.getOriginalBitmap(filePathImage);
            // Widths below 2000 are scaled with target 2000, widths above 2400 with target 2400,
            // and anything in between is kept.
            if (photoBitmap.getWidth() < PICTURE_WIDTH_THRESHOLD) {
                photoBitmap = BitmapUtil.scaleImageTo(photoBitmap, PICTURE_WIDTH_THRESHOLD);
            } else if (photoBitmap.getWidth() > PICTURE_WIDTH_MAX_THRESHOLD) {
                photoBitmap = BitmapUtil.scaleImageTo(photoBitmap, PICTURE_WIDTH_MAX_THRESHOLD);
            }

            if (filterAmount > 0)
                photoBitmap = ZMImagePictureFilter.beautyFiter(photoBitmap, filterAmount);

            // The view gets its own mutable RGB_565 copy, while photoBitmap stays the source for
            // detection, Plastic and the long-press original.
            Bitmap backBmp = photoBitmap.copy(Bitmap.Config.RGB_565, true);
            // Detectors start only when the copy exists. A null from getOriginalBitmap throws at
            // getWidth and lands in the catch, which tells the user and closes the page.
            if (backBmp != null && !backBmp.isRecycled()) {
                imageViewBack.setImageBitmap(backBmp);
                initDetectors();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception, including a failed decode, shows the hint and closes the page three
            // seconds later.
            showToastAndExit(R.string.hint_no_face1);
        }
    }

    /**
     * The engine is stored even when landmark detection failed. In that case landmarkResult is
     * null and showToastAndExit has already started closing the page, so no animation is set up.
     */
    private void onPlasticInitEnd(Plastic plastic) {
        this.plastic = plastic;
        if (landmarkResult == null) {
            return;
        }
        // Photo view entity for the analysis phase, carrying the face roll. enterSaveStage later
        // replaces it with its own values.
        PhotoViewEntity entity = new PhotoViewEntity(188, 422, 0.75F, landmarkResult.roll);
        // These callbacks drive the page. onAdjustComplete starts analyzeFace, whose reply calls
        // endLoadingAnimation on success and on failure. onAnimationLoadingEnd starts or skips the
        // analysis animation, and onAllAnimationEnd hands over to enterSaveStage.
        imageViewBack.setListener(new EyebrowAnimationPhotoView.ListenerAdapter() {
            @Override
            public void onAnimationOneStart() {
            }

            @Override
            public void onAnimationOneEnd() {
                removeAnimationLabel();
            }

            @Override
            public void onAllAnimationEnd() {
                removeEyebrowTitleView();
                enterSaveStage();
            }

            @Override
            public void onAdjustComplete() {
                analyzeFace();
            }

            @Override
            public void onAnimationLoadingEnd() {
                super.onAnimationLoadingEnd();
                // A Skip action appears at this point and ends the analysis animation early.
                // enterSaveStage clears its text later.
                mTitleBar.setRightText(R.string.skip).setRightTextColor(Color.WHITE).setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelAnalyzeAnimation();
                    }
                });

                // A failed analysis request sets skipAnimation, so the labels are skipped and the
                // save stage begins straight away.
                if (features == null || features.isSkipAnimation()) {
                    onAllAnimationEnd();
                    return;
                }
                imageViewBack.setFeaturesEntity(features);
                // The label must be created here before its animator set can be handed to the
                // view.
                initAnimationLabel();
                imageViewBack.setAnimatorLabel(animationLabel.getAnimatorSet());
                imageViewBack.startAnalyzeAnimation();
            }

            @Override
            public void onAnimationLoadingStart() {
                super.onAnimationLoadingStart();
            }
        });
        // Starts the photo view with the first entity, the detection result and the engine.
        imageViewBack.setData(entity, landmarkResult, plastic);
    }

    /**
     * 长按照片时显示原图，松开后恢复修眉效果图（仅在眉型面板显示时）
     */
    @SuppressLint("ClickableViewAccessibility")
    void bindPhotoTouch() {
        imageViewBack.setOnTouchListener((view, event) -> {
            // Outside the style panel the touch is not consumed and the view handles it normally.
            if (!stylePanelShown) {
                return false;
            }
            int action = event.getActionMasked();
            // Events other than down are passed on. Up or cancel removes a pending long-press and
            // restores the render, even when the original was never shown.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    Runnable checker = longTouchChecker;
                    if (checker != null) {
                        longTouchHandler.removeCallbacks(checker);
                        longTouchChecker = null;
                    }
                    onPanelVSUp();
                }
                return false;
            }
            // The down is consumed so that the later up reaches this listener. If the finger stays
            // down for 600 ms, the original photoBitmap is shown.
            longTouchChecker = () -> onPanelVSDown();
            longTouchHandler.postDelayed(longTouchChecker, 600L);
            return true;
        });
    }

    /**
     * 分析动画结束后调整照片位置，完成后进入修眉及保存阶段
     */
    void enterSaveStage() {
        // Without a detection result there are no landmarks for initEyebrow, so the save stage is
        // not entered.
        if (imageViewBack == null || landmarkResult == null) {
            return;
        }
        // Photo view entity for the save stage, again carrying the face roll; its completion
        // callback builds the editing UI.
        PhotoViewEntity entity = new PhotoViewEntity(188, 315, 0.65F, landmarkResult.roll);
        imageViewBack.setListener(new EyebrowAnimationPhotoView.ListenerAdapter() {
            @Override
            public void onAdjustComplete() {
                ZMStatManager.getInstance().set_kEventId_eyebrow_change_click();
                imageViewBack.setGestureEnable(false);//完成微调后不让再调整
                imageViewBack.setDimColor(Color.TRANSPARENT);
                TextView bt = new TextView(EyebrowMainActivity.this);
                bt.setBackgroundResource(R.drawable.bg_bt_save);
                bt.setGravity(Gravity.CENTER);
                bt.setText(R.string.bt_save);
                bt.setTextColor(Color.WHITE);
                // The save button is a styled TextView added as a 60 by 28 dp right action, and
                // the earlier Skip text is cleared right after.
                mTitleBar.addRightAction(mTitleBar.new ViewAction(bt, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSave();
                    }
                }), SizeUtil.dp2px(60), SizeUtil.dp2px(28));
                mTitleBar.setRightText("");
                //有未保存的修眉效果时弹出确认对话框，否则直接关闭页面
                mTitleBar.setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!showConfirmDialogIfNeed()) {
                            finish();
                        }
                    }
                });
                /*用原始相片bitmap和关键点初始化Plastic的眉毛参数*/
                initEyebrow();
                // This first show uses a 1200 ms entry animation and also arms
                // pendingSaveToServer, so the next completed render is uploaded.
                showTabPanel(1200);
                itbForEyebrowShaving.setVisibility(View.VISIBLE);
                //设置眉毛修型按钮开始的x轴坐标，即在左侧屏幕外的某一位置
                translateXiumeiButton(-1 * SizeUtil.dp2px(44), 0);
                // Photos flagged with glasses get a hint at the top of the screen.
                if (features != null && features.isGlasses()) {
                    ToastUtil.show(R.string.hint_glass_face, new ToastUtil.Builder().setGravity(Gravity.TOP));
                }
            }
        });
        imageViewBack.updatePhotoViewEntity(entity);
    }

    /**
     * 分析过程中点击跳过，结束分析动画
     */
    void cancelAnalyzeAnimation() {
        // Only ends the animation; the analysis request, if sent, still completes or fails through
        // analyzeFace's observer.
        ZMStatManager.getInstance().set_kEventId_eyebrow_loading_exit_click();
        if (imageViewBack != null)
            imageViewBack.endAnalyzeAnimation();
    }

    /**
     * 检测并摆正人脸，裁剪眉部区域后上传服务器进行面部特征分析
     */
    void analyzeFace() {
        // The loading animation starts first. The decode and the three detections below return
        // their results directly, before the upload begins.
        imageViewBack.startLoadingAnimation();
        // Decodes the file again instead of reusing photoBitmap, so the analysis works on the
        // photo without the beauty filter or the upscale.
        Bitmap analyzeBmp = BitmapUtil.getOriginalBitmap(filePathImage);
        if (analyzeBmp == null) {
            showToastAndExit(R.string.hint_no_face);
            return;
        }
        // Photos narrower than 200 close the page. Narrow photos are not scaled up here, unlike in
        // initPhoto.
        if (analyzeBmp.getWidth() < PICTURE_WIDTH_MIN) {
            showToastAndExit(R.string.msg_analysis_picture_min);
            return;
        }

        if (analyzeBmp.getWidth() > PICTURE_WIDTH_MAX_THRESHOLD) {
            analyzeBmp = BitmapUtil.scaleImageTo(analyzeBmp, PICTURE_WIDTH_MAX_THRESHOLD);
        }

        /*找到人脸的角度，进行旋转*/
        FaceLandmarkResult faceLandmarks = FaceLandmarkUtil.doFaceDetect(this, faceDetector, analyzeBmp);
        // All three detections apply the same checks. No face or bad key points closes the page
        // with one message, and several faces close it with another.
        if (faceLandmarks == null || faceLandmarks.wrongKeyPoints()) {
            showToastAndExit(R.string.msg_analysis_no_face1);
            return;
        }
        if (faceLandmarks.isMultiFace()) {
            showToastAndExit(R.string.msg_analysis_no_face_more);
            return;
        }
        float angle = (float) (faceLandmarks.roll * 180 / Math.PI);
        //修正人脸角度后反方向旋转照片
        Matrix matrix = new Matrix();
        // The roll is converted from radians to degrees, increased by 30 percent and turned the
        // other way. For example, a roll of 0.1 rad gives 5.73 degrees, then 7.45, and the photo
        // is rotated by -7.45 degrees.
        angle = angle + 0.3f * angle;
        matrix.postRotate(-angle % 360);
        // With the rotation matrix and filtering, createBitmap returns a new rotated bitmap sized
        // to the rotated bounds, and detection runs again on it.
        analyzeBmp = Bitmap.createBitmap(analyzeBmp, 0, 0, analyzeBmp.getWidth(), analyzeBmp.getHeight(), matrix, true);

        faceLandmarks = FaceLandmarkUtil.doFaceDetect(this, faceDetector, analyzeBmp);
        if (faceLandmarks == null || faceLandmarks.wrongKeyPoints()) {
            showToastAndExit(R.string.msg_analysis_no_face1);
            return;
        }
        if (faceLandmarks.isMultiFace()) {
            showToastAndExit(R.string.msg_analysis_no_face_more);
            return;
        }

        /*对旋转图片进行裁剪*/
        Bitmap bitmapEyebrow = BitmapUtil.cropEyebrowBitmap(analyzeBmp, faceLandmarks.rect);
        if (bitmapEyebrow.getWidth() > PICTURE_WIDTH_MIN_THRESHOLD) {
            bitmapEyebrow = BitmapUtil.scaleImageTo(bitmapEyebrow, PICTURE_WIDTH_MIN_THRESHOLD);
        }

        //验证裁剪后的图片中仍能检测到单个人脸
        faceLandmarks = FaceLandmarkUtil.doFaceDetect(this, faceDetector, bitmapEyebrow);
        if (faceLandmarks == null || faceLandmarks.wrongKeyPoints()) {
            showToastAndExit(R.string.msg_analysis_no_face1);
            return;
        }
        if (faceLandmarks.isMultiFace()) {
            showToastAndExit(R.string.msg_analysis_no_face_more);
            return;
        }
        int quality = DEFAULT_QUALITY;
        String file = PictureUtil.generateUploadPictureName();
        BitmapUtil.saveBitmap(bitmapEyebrow, Bitmap.CompressFormat.JPEG, quality, file);
        long size = new File(file).length();
        // For example, a 2.3 MiB file saved at quality 98 is re-saved at 97, 96 and lower until it
        // is at most 2 MiB or the quality reaches 90.
        while (size > PICTURE_MAX_SIZE && quality > DEFAULT_QUALITY_THRESHOLD) {
            quality--;
            BitmapUtil.saveBitmap(bitmapEyebrow, Bitmap.CompressFormat.JPEG, quality, file);
            size = new File(file).length();
        }
        File fileImage = new File(file);
        RequestBody requestFileImage = RequestBody.create(MultipartBody.FORM, fileImage);
        MultipartBody.Part body = MultipartBody.Part.createFormData("imageFile", fileImage.getName(), requestFileImage);
        // The request is bound to DESTROY, so a reply that arrives after the page is destroyed is
        // not delivered to this observer.
        ApiRepository.getInstance().facialFeatures(body).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<FeaturesEntity>>() {
            @Override
            public void _onNext(BaseEntity<FeaturesEntity> entity) {
                // Only a result that ResponseUtil accepts replaces features. Either way the
                // loading animation ends so the flow can continue.
                if (ResponseUtil.getResponseResult(entity) != null) {
                    features = entity.getResult();
                }
                imageViewBack.endLoadingAnimation();
            }

            @Override
            public void _onError(Throwable e) {
                super._onError(e);
                // On failure the existing features get skipAnimation, which sends
                // onAnimationLoadingEnd straight to the save stage.
                if (features != null) {
                    features.setSkipAnimation(true);
                }
                imageViewBack.endLoadingAnimation();
            }
        });
    }

    /**
     * The detector is created on a new thread. Landmark detection and Plastic creation then run
     * from the main thread, and the engine reaches onPlasticInitEnd on the main thread. Any error,
     * including a detector failure, shows a hint and closes the page.
     */
    void initDetectors() {
        Observable.create(new ObservableOnSubscribe<FaceDetector>() {
            @Override
            public void subscribe(ObservableEmitter<FaceDetector> e) throws Exception {
                createFaceDetector(e);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<FaceDetector, ObservableSource<Plastic>>() {
                    @Override
                    public ObservableSource<Plastic> apply(final FaceDetector detector) throws Exception {
                        // A landmark failure does not stop the chain. It starts the closing timer
                        // and leaves landmarkResult null, and onPlasticInitEnd checks for that.
                        detectLandmarks(detector);
                        return Observable.create(new ObservableOnSubscribe<Plastic>() {
                            @Override
                            public void subscribe(ObservableEmitter<Plastic> e) throws Exception {
                                initPlastic(e);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<Plastic>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Plastic plastic) {
                        onPlasticInitEnd(plastic);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToastAndExit(R.string.hint_no_face);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    void createFaceDetector(final ObservableEmitter<FaceDetector> em) {
        FaceDetector.FaceDetectorCreateConfig config = new FaceDetector.FaceDetectorCreateConfig();
        // Image mode, because the detector runs on still bitmaps.
        config.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_IMAGE;
        FaceDetector.createInstanceAsync(this, config, new InstanceCreatedListener<FaceDetector>() {
            @Override
            public void onFailed(int i, Error error) {
                // Creation failures become stream errors, which the subscriber turns into a hint
                // and a close.
                em.onError(error);
            }

            @Override
            public void onSucceeded(FaceDetector detector) {
                // A page already left has disposed the chain and can't release it, so it is released here.
                if (em.isDisposed()) {
                    detector.release();
                    return;
                }
                // Emits exactly one detector and completes, so flatMap runs once.
                em.onNext(detector);
                em.onComplete();
            }
        });
    }

    /**
     * 弹出提示，3秒后关闭页面
     *
     * @param res 资源id
     */
    void showToastAndExit(@StringRes int res) {
        // Shows the toast first; finish runs when the 3 second timer fires on the main thread.
        ToastUtil.show(res, new ToastUtil.Builder().setGravity(Gravity.CENTER));
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long aLong) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    void detectLandmarks(FaceDetector faceDetector) {
        this.faceDetector = faceDetector;
        // Detection runs on the working photo, so the landmarks match the bitmap that Plastic and
        // eyebrowParams use.
        FaceLandmarkResult landmarks = FaceLandmarkUtil.doFaceDetect(this, faceDetector, photoBitmap);
        if (landmarks == null || landmarks.wrongKeyPoints()) {
            showToastAndExit(R.string.hint_no_face);
            return;
        }
        // A face that is not front-facing is rejected with its own message.
        if (!landmarks.isEyebrowImageFaceFront()) {
            showToastAndExit(R.string.hint_just_face);
            return;
        }
        this.landmarkResult = landmarks;
        // Each point becomes two ints. For example, point 0 at (120.7, 340.2) gives landmarks[0] =
        // 120 and landmarks[1] = 340.
        this.landmarks = new int[landmarkResult.keyPoint.length * 2];
        for (int i = 0, j = 0; i < landmarkResult.keyPoint.length; i++) {
            this.landmarks[j++] = (int) landmarkResult.keyPoint[i].x;
            this.landmarks[j++] = (int) landmarkResult.keyPoint[i].y;
        }
    }

    void initPlastic(final ObservableEmitter<Plastic> em) {
        // Passes the engine's async result into the stream as one value or an error.
        Plastic.initAsync(this, new Plastic.OnInitListener() {
            @Override
            public void onComplete(Plastic plastic) {
                em.onNext(plastic);
                em.onComplete();
            }

            @Override
            public void onFailure() {
                em.onError(new Exception("Init Plastic Error"));
            }
        });
    }

    /**
     * 显示面板
     * 首次显示面板时需自动保存修图结果到服务器
     *
     * @param duration 面板进入动画时长
     */
    void showTabPanel(long duration) {
        // Runs only on the first show. Calls coming back from the style panel reuse the panel and
        // do not re-arm the automatic upload.
        if (tabPanel == null) {
            pendingSaveToServer = true;
            tabPanel = new EyebrowTypeSelectPanel<>(this);
            tabPanel.setListener(this);
            // Java evaluates arguments from left to right, so getTabEntityList sets
            // recommendedTabIndex before that index is read as the second argument.
            tabPanel.setData(getTabEntityList(), recommendedTabIndex);
        }
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The container holds one panel at a time, so clearing it swaps out the style panel.
        flPanelContainer.removeAllViews();
        flPanelContainer.addView(tabPanel, flParams);
        Animation animationPanel = getAnimationPanel();
        animationPanel.setDuration(duration);
        tabPanel.startAnimation(animationPanel);
        // On the tab panel, long-press comparison is off and slider changes are not flagged as
        // unsaved.
        stylePanelShown = false;
    }

    void showStylePanel() {
        if (stylePanel == null) {
            // Starts from the same concentration that initEyebrow put into eyebrowParams.
            stylePanel = new EyebrowStylePanel(this, features.getSex() == 1 ? MALE_EYEBROW_CONCEN : FEMALE_EYEBROW_CONCEN);
            stylePanel.setListener(this);
        }
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flPanelContainer.removeAllViews();
        flPanelContainer.addView(stylePanel, flParams);
        Animation animationPanel = getAnimationPanel();
        animationPanel.setDuration(500);
        stylePanel.startAnimation(animationPanel);
        // Turns on long-press comparison and makes later slider changes count as unsaved edits.
        stylePanelShown = true;
        // The style name banner is removed on entering fine adjustment, and the next onTabSelect
        // creates a new one.
        if (styleNameView != null) {
            frameLayoutRoot.removeView(styleNameView);
            styleNameView = null;
        }
    }

    /**
     * Slides the shaving button horizontally with an overshoot over 1 second. enterSaveStage
     * passes -44 dp to 0, so the button comes in from the left.
     */
    public void translateXiumeiButton(float startX, float endX) {
        TranslateAnimation animation = new TranslateAnimation(startX, endX, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(1000);
        //设置延迟时间
        animation.setStartOffset(1500);
        //设置动画的监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //清空动画
                itbForEyebrowShaving.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        itbForEyebrowShaving.startAnimation(animation);
    }

    @OnClick(R.id.itb_forEyebrowShaving)
    void onClickForEyebrowShaving() {
        // Logs the click, then follows the same path as the panel callback.
        ZMStatManager.getInstance().set_kEventId_eyebrow_ar_click();
        onForEyebrowShaving();
    }

    void applyEyebrow(EyebrowParams params, final Dialog dialog) {
        // The dialog, when one is given, is shown when rendering begins and dismissed on
        // completion or error.
        plastic.applyEyebrow2d(params, new Plastic.OnHandleCallBack() {
            @Override
            public void onBegin() {
                if (dialog != null)
                    dialog.show();
            }

            @Override
            public void onComplete(PlasticResult result) {
                // The new render replaces resultBitmap and the displayed image.
                resultBitmap = result.getBitmap();
                imageViewBack.updateImageBitmap(resultBitmap);
                if (dialog != null)
                    dialog.dismiss();
                // The automatic upload happens once, on the first completed render after the tab
                // panel was first created, and shows no toast or dialog.
                if (pendingSaveToServer) {
                    pendingSaveToServer = false;
                    saveImageToServer(false, null);
                }
            }

            @Override
            public void onError(Exception e) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void onTabSelect(ScrollerBarLayout.ItemEntity<EyebrowPanelEntity> itemEntity) {
        EyebrowPanelEntity panelModel = itemEntity.getAttachData();
        // Tab picks are ignored until the save stage has set up Plastic and eyebrowParams.
        if (plastic == null) {
            return;
        }
        if (eyebrowParams == null) {
            return;
        }
        if (panelModel != null) {
            String eventId = mapStyleToEvent.get(panelModel.getEyebrowStyle().getKey());
            //添加统计事件
            if (!TextUtils.isEmpty(eventId)) {
                ZMStatManager.getInstance().setEvent(eventId);
            }
        }

        // The banner is created and added once. showStylePanel removes it, so it comes back on the
        // next tab pick.
        if (styleNameView == null) {
            styleNameView = new EyebrowStyleNameView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The status bar height plus 60 is converted from dp for the top margin.
            lp.topMargin = SizeUtil.dp2px(StatusBarUtil.getStatusBarHeight() + 60);
            styleNameView.setGravity(Gravity.CENTER_HORIZONTAL);
            frameLayoutRoot.addView(styleNameView, lp);
        }

        styleNameView.showStyle(panelModel.getEyebrowStyle().getKey(), itemEntity.getTitle());

        // Remembered for slider callbacks and for the style code in saveImageToServer.
        selectedTab = itemEntity;
        // Size and style are refreshed on the shared params before the switch and the render; the
        // colors and shape params stay as they were.
        eyebrowParams.setHeight(photoBitmap.getHeight());
        eyebrowParams.setWidth(photoBitmap.getWidth());
        eyebrowParams.setStyle(panelModel.getEyebrowStyle());
        plastic.switchEyeBrow();
        // Tab changes render with the loading dialog shown.
        applyEyebrow(eyebrowParams, getSimpleLoadingDialog());
    }

    @Override
    public void onTabReselect(ScrollerBarLayout.ItemEntity<EyebrowPanelEntity> itemEntity) {
    }

    @Override
    public void onProgressChanged(float[] colors, float concen, float[] params) {
        if (selectedTab == null) return;
        if (plastic == null) return;
        if (eyebrowParams == null) return;
        // The style comes from the tab last picked, not from the style panel.
        EyebrowPanelEntity panelModel = (EyebrowPanelEntity) selectedTab.getAttachData();

        eyebrowParams.setConcen(concen);
        eyebrowParams.setColors(colors);
        // The color map is derived from the slider colors, and all slider values overwrite the
        // shared params.
        eyebrowParams.setColorMaps(EyebrowColorUtil.getColorMapByColors(colors));
        eyebrowParams.setHeight(photoBitmap.getHeight());
        eyebrowParams.setWidth(photoBitmap.getWidth());
        eyebrowParams.setStyle(panelModel.getEyebrowStyle());
        eyebrowParams.setParams(params);

        // Slider renders show no dialog.
        applyEyebrow(eyebrowParams, null);
        //已编辑过，需要更新编辑标志
        if (stylePanelShown) {
            hasUnsavedEdit = true;
        }
    }

    @Override
    public void onPanelVSUp() {
        // Restores the edited render when a long press ends.
        if (resultBitmap != null) {
            imageViewBack.updateImageBitmap(resultBitmap);
        }
    }

    @Override
    public void onPanelVSDown() {
        // Shows the unedited working photo during a long press.
        if (photoBitmap != null) {
            imageViewBack.updateImageBitmap(photoBitmap);
        }
    }

    @Override
    public void onForEyebrowShaving() {
        // Shows a toast and stays on the page if the save stage was never reached.
        if (plastic == null || eyebrowParams == null) {
            ToastUtil.show("初始化异常");
            return;
        }
        plastic.initEyebrowDraw();
        // The parcel carries the current style, size, concentration, colors, shape params and
        // landmarks. Face-front is always sent as 1, and the beauty flag follows filterAmount.
        PictureParcel pictureParcel = new PictureParcel();
        pictureParcel.setImagePath(filePathImage);
        pictureParcel.setEyebrowStyle(eyebrowParams.getStyle().getDrawable());
        pictureParcel.setEyebrowStyleKey(eyebrowParams.getStyle().getKey());
        pictureParcel.setWidth(eyebrowParams.getWidth());
        pictureParcel.setHeight(eyebrowParams.getHeight());
        pictureParcel.setColorAmount(eyebrowParams.getConcen());
        pictureParcel.setColors(eyebrowParams.getColors());
        pictureParcel.setParams(eyebrowParams.getParams());
        pictureParcel.setLandmarks(eyebrowParams.getLandmarks());
        pictureParcel.setIsFaceFront(1);
        pictureParcel.setIsBeauty(filterAmount > 0 ? 1 : 0);
        pictureParcel.setBeautyAmount(filterAmount);
        // The photo path is also passed as a plain "file_path" string.
        ARouter.getInstance().build("/activity/camera.outline.activity")
                .withParcelable("picture_parcel", pictureParcel)
                .withString("file_path", filePathImage)
                .navigation();
    }

    @Override
    public void onEyebrowShavingPrecision() {
        showStylePanel();
    }

    @Override
    public void onPanelBack() {
        // Returns to the tabs with a 600 ms entry; the existing panel is reused.
        showTabPanel(600);
    }

    @Override
    public void onFeedBack() {
        ARouter.getInstance().build("/activity/feed.back.activity").navigation();
    }

    @Override
    public void onBackPressed() {
        // Lets the system handle back only when no confirmation dialog was shown.
        if (!showConfirmDialogIfNeed()) {
            super.onBackPressed();
        }
    }

    /**
     * 存在未保存的修眉效果，提示是否放弃当前效果
     *
     * @return true 表示之前有未保存的编辑，已弹出确认对话框
     */
    public boolean showConfirmDialogIfNeed() {
        // Returns true only when it showed the dialog. Choosing exit clears the flag and finishes
        // the page.
        if (hasUnsavedEdit) {
            ConfirmDialog dialog = new ConfirmDialog.HintBuilder(this).create("当前修眉效果的编辑没有保存，退出后将不保留，是否确认退出？",
                    "继续编辑", "退出", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            hasUnsavedEdit = false;
                            finish();
                        }
                    });
            dialog.show();
            return true;
        } else {
            return false;
        }
    }


    /**
     * The gallery write comes first. Only when it succeeds is the edit marked as saved and the
     * upload started; the upload then dismisses the dialog and shows the outcome.
     */
    private void onSave() {

        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        }
        /*手动保存时需要显示等待对话框*/
        Dialog dialog = getSimpleLoadingDialog();
        dialog.show();
        ZMStatManager.getInstance().set_kEventId_eyebrow_save_click();
        String photoName = PictureUtil.generatePictureRandomName(".jpg");
        boolean saveImageSuccess = BitmapUtil.saveBitmapToGallery(resultBitmap, photoName);
        if (saveImageSuccess) {
            hasUnsavedEdit = false;
            saveImageToServer(true, dialog);
        } else {
            dialog.dismiss();
            ToastUtil.show(R.string.msg_save_fail);
        }
    }

    private void saveImageToServer(final boolean showToast, final Dialog dialog) {
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            return;
        }
        // Each upload gets a fresh file name and is encoded once at quality 98, with no size loop.
        String uploadPath = PictureUtil.generateUploadPictureName();
        BitmapUtil.saveBitmap(resultBitmap, Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, uploadPath);
        File file = new File(uploadPath);
        RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("imageFile", file.getName(), fileBody);

        // The style code defaults to "1" when no tab has been picked yet.
        String eyebrowCode = "1";
        if (selectedTab != null) {
            EyebrowPanelEntity panelModel = (EyebrowPanelEntity) selectedTab.getAttachData();
            if (panelModel != null)
                eyebrowCode = Integer.toString(panelModel.getEyebrowStyle().getKey());
        }
        // faceId is sent empty only when features is null.
        String faceId = "";
        if (features != null)
            faceId = features.getFaceId();
        try {
            ApiRepository.getInstance().saveEyebrowImage(image, faceId, eyebrowCode).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new FastObserver<BaseEntity<SaveEyebrowBackEntity>>() {
                @Override
                public void _onNext(BaseEntity<SaveEyebrowBackEntity> entity) {
                    // Success is only logged; with showToast set, a save-success toast follows.
                    Log.i(TAG, "saveEyebrowImage ok!! file = " + uploadPath);
                    if (dialog != null)
                        dialog.dismiss();
                    if (showToast)
                        ToastUtil.show(R.string.msg_save_success);
                }

                @Override
                public void _onError(Throwable e) {
                    // Errors dismiss the dialog, and only a manual save shows the failure toast.
                    super._onError(e);
                    if (dialog != null)
                        dialog.dismiss();
                    if (showToast)
                        ToastUtil.show(R.string.msg_save_fail);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
