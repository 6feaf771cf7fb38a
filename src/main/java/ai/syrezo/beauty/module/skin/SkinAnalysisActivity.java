/*
 * Runs a skin-analysis screen for a photo whose path comes in the launching intent. It creates a
 * face detector off the main thread, then checks the decoded photo locally: width, landmarks, a
 * single face, a frontal pose and sharpness. If the photo passes, it writes a cropped, scaled JPEG
 * and posts it with the sharpness value to the skin-analyze API. Detection failures and
 * analysis-request failures end in showHint, which stops the loading animations and shows the
 * retry and feedback buttons. isAnalysing decides whether leaving asks for confirmation, and
 * isResultShown decides whether resuming restarts the animations. Calls run beforeInitView, then
 * initView, then initFaceDetector; its onNext calls runFaceAnalysis, which shows the sharpness
 * prompt or calls loadSkinReport.
 */
package ai.syrezo.beauty.module.skin;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.HttpBusinessCode;
import ai.syrezo.beauty.entity.FaceLandmarkResult;
import ai.syrezo.beauty.entity.SkinAnalyzeBackEntity;
import ai.syrezo.beauty.entity.SkinReportSelfSetBackEntity;
import ai.syrezo.beauty.module.skin.view.AnalysisInterruptDialog;
import ai.syrezo.beauty.module.skin.view.IsSelfDialog;
import ai.syrezo.beauty.module.skin.view.SkinAnalysisEnlargeView;
import ai.syrezo.beauty.retrofit.config.RetrofitConfig;
import ai.syrezo.beauty.retrofit.repository.ApiRepository;
import ai.syrezo.beauty.util.FaceLandmarkUtil;
import ai.syrezo.beauty.util.KeySpManager;
import ai.syrezo.beauty.util.PictureUtil;
import ai.syrezo.beauty.util.PubFuncUtil;
import ai.syrezo.beauty.util.ResponseUtil;
import ai.syrezo.plastic.Plastic;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.mnnkit.actor.FaceDetector;
import com.alibaba.android.mnnkit.intf.InstanceCreatedListener;
import com.aries.library.fast.entity.BaseEntity;
import com.aries.library.fast.manager.GlideManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.retrofit.FastUploadRequestBody;
import com.aries.library.fast.retrofit.FastUploadRequestListener;
import com.aries.library.fast.util.BitmapUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.library.fast.util.ZMStatManager;
import com.aries.ui.view.title.TitleBarView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Registered with ARouter under the same path that naviToSkinReportActivity passes to the report
 * screens as the entry extra.
 */
@Route(path = "/activity/skin.analysis.activity")
public class SkinAnalysisActivity extends FastTitleActivity {
    public static final int DEFAULT_QUALITY = 100;  //默认保存图片质量
    /**
     * runFaceAnalysis rejects decoded photos narrower than this many pixels.
     */
    public static final int PICTURE_WIDTH_MIN = 600; //图片最小尺寸
    public static final int PICTURE_WIDTH_MAX = 8096; //图片最大尺寸

    /**
     * Upload size ceiling of 6 × 1024 × 1024 = 6,291,456 bytes; runFaceAnalysis re-encodes at a
     * lower JPEG quality while the file is larger than this.
     */
    public static final long PICTURE_MAX_SIZE = 6 * 1024 * 1024;
    /**
     * Lowest quality the re-encode loop reaches. It starts at 98 and stops once quality is no
     * longer above 95, so there are at most three re-saves, at 97, 96 and 95.
     */
    public static final int DEFAULT_QUALITY_THRESHOLD = 95;  //保存质量下限
    /**
     * Width target passed to scaleImageToOptional before the upload JPEG is written.
     */
    public static final int PICTURE_WIDTH_THRESHOLD = 2000; //图片尺寸上限
    @BindView(R.id.tv_bt_onkey_feedback)
    TextView btOnkeyFeedback;

    @BindView(R.id.tv_bt_retakephoto)
    TextView btRetakephoto;
    /**
     * Created once, in the first global layout callback. showHint and pauseAnimation pause it,
     * retry and resume resume it, and onDestroy ends it.
     */
    ObjectAnimator progressAnimator = null;
    /**
     * Full decoded photo, decoded again on each runFaceAnalysis call, including retries.
     */
    Bitmap originalBitmap;
    /**
     * Read in beforeInitView; it is the source of the avatar thumbnail, the analysis bitmap and
     * the enlarged view.
     */
    String filePath;
    /**
     * Set when runFaceAnalysis runs. Its presence lets the retry button run analysis again, and
     * onDestroy releases it.
     */
    FaceDetector faceDetector;

    /**
     * Replaced on every upload progress callback, so only the newest runnable is held.
     */
    UpdateProgressRunnable progressRunnable;
    @BindView(R.id.iv_skinAnalysis)
    ImageView ivSkinAnalysis;//分析中的动画

    @BindView(R.id.iv_userAnimation)
    ImageView ivSkinUserAnimation;//用户头像上移动的动画
    @BindView(R.id.iv_userIcon)
    ImageView ivSkinUserIcon;//用户Icon
    /**
     * Taken lazily from mContentView, and only when that view is a FrameLayout.
     */
    FrameLayout rootLayout;
    /**
     * Full-screen overlay added to rootLayout once and reused for every enlarge request.
     */
    FrameLayout enlargeContainer;
    SkinAnalysisEnlargeView enlargeView;
    @BindView(R.id.ll_progress_view)
    LinearLayout llProgressView;
    @BindView(R.id.ll_sharpness_view)
    LinearLayout llSharpnessView;
    @BindView(R.id.tv_Progress)
    TextView tvProgress;


    @OnClick(R.id.iv_userIcon)
    void onClickIvUser() {
        addSkinAnalysisEnlargeView();
    }

    /**
     * Shows the photo full screen over the activity, and shows nothing if the content view is not
     * a FrameLayout. Each call clears the container and builds a new view, so repeated taps never
     * stack overlays. While the view is attached, status bar light mode is off; it is switched
     * back on when the view detaches, matching the mode set in setTitleBar.
     */
    private void addSkinAnalysisEnlargeView() {
        if (rootLayout == null) {
            if (mContentView instanceof FrameLayout) {
                rootLayout = (FrameLayout) mContentView;
            }
        }
        if (rootLayout == null) {
            return;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (enlargeContainer == null) {
            enlargeContainer = new FrameLayout(this);
            rootLayout.addView(enlargeContainer, lp);
        }
        enlargeContainer.removeAllViews();
        enlargeView = new SkinAnalysisEnlargeView(this);
        enlargeView.setData(filePath, new SkinAnalysisEnlargeView.Listener() {
            @Override
            public void onAttachedToWindow() {
                mTitleBar.setStatusBarLightMode(false);
            }

            @Override
            public void onDetachedFromWindow() {
                mTitleBar.setStatusBarLightMode(true);
            }

            @Override
            public void onClose() {
                // Closing only empties the container; the container stays in rootLayout for the
                // next tap.
                enlargeContainer.removeAllViews();
            }
        });
        enlargeContainer.addView(enlargeView, lp);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_skin_analysis;
    }


    /**
     * Path of the JPEG written for upload. It is empty until runFaceAnalysis generates it at the
     * start of each run, before any check.
     */
    String uploadPictureName = "";
    /**
     * True only from the start of the analyze request until it completes or fails. The back
     * handlers read it to decide whether to ask for confirmation.
     */
    private volatile boolean isAnalysing = false;
    /**
     * Set only by the analyze request's onError. It makes showHint label the retry button as
     * reload, and lets onRetakephotoClick run analysis again instead of finishing.
     */
    boolean hasNetworkError = false;
    /**
     * Set by showHint; while it is true, onResume keeps the animations stopped.
     */
    boolean isResultShown = false;

    /**
     * Focus value from runFaceAnalysis, already divided by 10. It is sent with the upload and
     * compared against 0.6.
     */
    float sharpness = 0;

    // 进度的提示语句
    int[] hintResIds = {
            R.string.hint_skin_analysis_1,
            R.string.hint_skin_analysis_2,
            R.string.hint_skin_analysis_3,
            R.string.hint_skin_analysis_4,
            R.string.hint_skin_analysis_5
    };

    /**
     * Uploads the prepared JPEG with the sharpness value, an optional selfAnalyze value from
     * preferences and the common params. It needs runFaceAnalysis to have set uploadPictureName;
     * without it, the method shows a toast and closes the screen. The subscription is bound to
     * DESTROY, so a response arriving after the activity is destroyed is not delivered.
     */
    private void loadSkinReport() {

        if (TextUtils.isEmpty(uploadPictureName)) {
            ToastUtil.show(R.string.hint_no_face);
            finish();
            return;
        }
        File skinFile = new File(uploadPictureName);//上传文件
        //采用RequesetBody来上传图片
        RequestBody fileR = RequestBody.create(MultipartBody.FORM, skinFile);//转为RequestBody格式


        // Wraps the body so upload progress drives the hint text. percent is treated as a
        // fraction, so 0.5 becomes 50, which UpdateProgressRunnable maps to hint index 2.
        FastUploadRequestBody fileRBody = new FastUploadRequestBody(fileR, new FastUploadRequestListener() {
            @Override
            public void onProgress(float percent, long current, long total) {
                progressRunnable = new UpdateProgressRunnable((int) (percent * 100));
                // runOnUiThread makes the TextView update happen on the main thread, whatever
                // thread reports progress.
                runOnUiThread(progressRunnable);
            }

            @Override
            public void onFail(Throwable throwable) {

            }
        });


        Map<String, Object> params = new HashMap<>();
        String selfAnalyze = KeySpManager.getInstance().getSelfAnalyze();
        // Sent as a parsed number only when a non-empty value is stored.
        if (!TextUtils.isEmpty(selfAnalyze)) {
            params.put("selfAnalyze",PubFuncUtil.parseInt(selfAnalyze));
        }

        params.put("sharpness", sharpness);

        RetrofitConfig.addCommonParamToMap(params);

        // The server receives the file under the form field imageFile, with the file's own name.
        MultipartBody.Part fileMBody = MultipartBody.Part.createFormData("imageFile", skinFile.getName(), fileRBody);
        ApiRepository.getInstance().skinAnalyze(fileMBody, params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<BaseEntity<SkinAnalyzeBackEntity>>() {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        // Marks the upload as running, so back presses from now on show the
                        // interrupt dialog.
                        isAnalysing = true;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isAnalysing = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure switches the retry button into reload mode.
                        // onRetakephotoClick then runs detection again with the kept detector
                        // instead of closing.
                        hasNetworkError = true;
                        isAnalysing = false;
                        ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Networkbad_Click();
                        showHint(getString(R.string.msg_analysis_face_network), null);
                        Log.d(TAG, "onFaceInitEnd: 原图没有识别到人脸，或者特征点不对");

                    }

                    @Override
                    public void _onNext(BaseEntity<SkinAnalyzeBackEntity> backEntityBaseEntity) {//后台返回的数据
                        //分析Result逻辑
                        SkinAnalyzeBackEntity result = ResponseUtil.getResponseResult(backEntityBaseEntity);
                        // A non-null result counts as success. Otherwise the response code picks
                        // the hint: 40600 and 40601 have their own strings, 50200 shows the
                        // exception string, and 40602 and any unlisted code share
                        // msg_analysis_face_fail.
                        if (result != null) {//取中间的成功数据

                            ZMStatManager.getInstance().set_kEventId_Skinreport_Uploads();
                            doSkinAnalysisFinish(backEntityBaseEntity.getResult());
                        } else {//取失败数据
                            ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Failed_Click();
                            if (backEntityBaseEntity.getCode() == HttpBusinessCode.CODE_40600.code) {//如果这个返回数据的状态就是 未识别到人脸
                                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Noface_Click();
                                showHint(getString(R.string.msg_analysis_no_face1), null);
                            } else if (backEntityBaseEntity.getCode() == HttpBusinessCode.CODE_40601.code) {
                                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Manyfaces_Click();
                                showHint(getString(R.string.msg_analysis_no_face_more), null);
                            } else if (backEntityBaseEntity.getCode() == HttpBusinessCode.CODE_40602.code) {
                                showHint(getString(R.string.msg_analysis_face_fail), null);
                            } else if (backEntityBaseEntity.getCode() == HttpBusinessCode.CODE_50200.code) {
                                showHint(getString(R.string.msg_analysis_face_exception), null);
                            } else {
                                showHint(getString(R.string.msg_analysis_face_fail), null);
                            }
                        }
                    }
                });

    }

    /**
     * When showSelfSelect is 1, asks whether the photo shows the user and records the answer
     * through skinReportSelfSet before opening the report: 1 for yes, 0 for no. Any other value
     * opens the report directly. If the self-set request fails, its onError only calls super, so
     * the screen stays and the report does not open.
     */
    private void doSkinAnalysisFinish(SkinAnalyzeBackEntity entity) {
        if (entity.getShowSelfSelect() == 1) {    //showSelfSelect为1时弹出是否为本人的弹窗
            new IsSelfDialog.HintBuilder(mContext).create(new View.OnClickListener() {    //是
                @Override
                public void onClick(View v) {
                    ApiRepository.getInstance().skinReportSelfSet(entity.getId(), 1)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new FastObserver<BaseEntity<SkinReportSelfSetBackEntity>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void _onNext(BaseEntity<SkinReportSelfSetBackEntity> skinReportSelfSetBackEntityBaseEntity) {
                                    naviToSkinReportActivity(entity.getId());
                                }
                            });
                }
            }, new View.OnClickListener() {//否
                @Override
                public void onClick(View v) {
                    ApiRepository.getInstance().skinReportSelfSet(entity.getId(), 0)
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .subscribe(new FastObserver<BaseEntity<SkinReportSelfSetBackEntity>>() {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void _onNext(BaseEntity<SkinReportSelfSetBackEntity> skinReportSelfSetBackEntityBaseEntity) {
                                    naviToSkinReportActivity(entity.getId());
                                }
                            });
                }
            }).show();

        } else {
            naviToSkinReportActivity(entity.getId());
        }
    }


    /**
     * Logged-in users go to the full report route and others to the sample report. Both routes get
     * the report id and this screen's route as entry. The activity then finishes, so going back
     * from the report skips it.
     */
    final void naviToSkinReportActivity(String id) {
        ZMStatManager.getInstance().set_kEventId_Skinreport_Open();
        if (KeySpManager.getInstance().isLogin()) {
            ARouter.getInstance().build("/skin/report")
                    .withString("id", id)
                    .withString("entry", "/activity/skin.analysis.activity")
                    .navigation();
        }else {
            ARouter.getInstance().build("/skin/samplereport")
                    .withString("id", id)
                    .withString("entry", "/activity/skin.analysis.activity")
                    .navigation();
        }
        finish();
    }

    /**
     * Starts the async init of Plastic, whose result is only logged; runFaceAnalysis later calls
     * Plastic.calcFocusValue. filePath is read here so that initView can check it first.
     */
    @Override
    public void beforeInitView(Bundle bundle) {//获取传入的图片路径
        super.beforeInitView(bundle);

        Plastic.initAsync(this, new Plastic.OnInitListener() {
            @Override
            public void onComplete(Plastic plastic) {
                Log.i(TAG, "initAsync onComplete");
            }

            @Override
            public void onFailure() {
                Log.e(TAG, "initAsync onComplete");
            }
        });

        filePath = getIntent().getStringExtra("file_path");



    }

    /**
     * Closes with a toast when no path was passed. Otherwise it resets the state and buttons to
     * the in-progress look, starts the loading GIF, shows the thumbnail and sets up the scan
     * animation. Analysis itself starts only when initFaceDetector delivers a detector.
     */
    @Override
    public void initView(Bundle bundle) {//整体流程

        if (TextUtils.isEmpty(filePath)) {
            ToastUtil.show(R.string.hint_no_face1);
            finish();
            return;
        }

        hasNetworkError = false;
        isResultShown = false;

        tvProgress.setText(R.string.hint_skin_analysis_1);
        btRetakephoto.setText(R.string.bt_skin_analysis_again);
        btRetakephoto.setVisibility(View.GONE);
        btOnkeyFeedback.setVisibility(View.GONE);


        GlideManager.loadGif(R.drawable.anim_skin_report_loading, ivSkinAnalysis);

        // The avatar is decoded small (52 dp), and the icon view's height is set to match the
        // bitmap. A file that can't be decoded keeps the layout's height; runFaceAnalysis then
        // shows the no-face hint.
        Bitmap iconBitmap = BitmapUtil.getSmallBitmap(filePath, SizeUtil.dp2px(52));//将头像图片置为小图

        ViewGroup.LayoutParams vl = ivSkinUserIcon.getLayoutParams();
        vl.height = iconBitmap != null ? iconBitmap.getHeight() : vl.height;

        ivSkinUserIcon.setLayoutParams(vl);
        ivSkinUserIcon.setImageBitmap(iconBitmap);

        ivSkinUserIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {//layout布局发生变化的时候重新调用
                // On each layout pass, the moving overlay is re-anchored to the icon's left and
                // right edges, just above its top. The animator then moves the overlay down by the
                // icon's height.
                ivSkinUserAnimation.layout(ivSkinUserIcon.getLeft(), ivSkinUserIcon.getTop() - ivSkinUserAnimation.getHeight(), ivSkinUserIcon.getLeft() + ivSkinUserIcon.getWidth(), ivSkinUserIcon.getTop());
                float translationY = ivSkinUserAnimation.getTranslationY();
                Log.i(TAG, "getTranslationY = " + translationY + "; top =" + ivSkinUserAnimation.getTop());
                // The null check keeps a single animator across repeated layout passes. It loops
                // every 1500 ms from translation 0 to the icon's height; a 150 px icon gives a 150
                // px sweep.
                if (progressAnimator == null) {
                    progressAnimator = ObjectAnimator.ofFloat(ivSkinUserAnimation, "translationY", ivSkinUserIcon.getHeight()).setDuration(1500);
                    progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限循环播放
                    progressAnimator.setRepeatMode(ObjectAnimator.RESTART);//每次从头开始播放
                    progressAnimator.start();//调用start开始执行

                }
            }
        });


        initFaceDetector();
        //拿到faceDetector后才会调用runFaceAnalysis(faceDetector)
    }

    //分析中返回时弹出中断确认框
    @Override
    public void onBackPressed() {
        // isAnalysing stays false during local detection and after a result, so back leaves at
        // once in those phases.
        if (isAnalysing) {
            getInterruptDialog().show();
        } else {
            super.onBackPressed();
        }


    }

    /**
     * Built on first use by getInterruptDialog and reused afterwards. Its listeners read this
     * field, which is assigned before the dialog can be shown.
     */
    AnalysisInterruptDialog interruptDialog;

    //继续分析的对话框
    public AnalysisInterruptDialog getInterruptDialog() {//获取提示框
        if (interruptDialog == null) {
            AnalysisInterruptDialog.AnalysisInterruptBuilder
                    .Listener clickListener =
                    new AnalysisInterruptDialog.AnalysisInterruptBuilder.Listener() {
                        @Override
                        public void onCancel() {
                            interruptDialog.dismiss();
                        }

                        @Override
                        public void onConform() {
                            ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_End_Click();
                            interruptDialog.dismiss();
                            finish();
                        }
                    };
            interruptDialog = new AnalysisInterruptDialog.AnalysisInterruptBuilder(this).create(clickListener);
        }
        return interruptDialog;
    }

    /**
     * The light status bar mode set here is the state the enlarge view restores on detach. The
     * back arrow follows the same isAnalysing rule as onBackPressed, but calls finish directly.
     */
    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setStatusBarLightMode(true)
                .setTitleMainText("")
                .setLeftTextDrawable(R.drawable.ic_back_black)//黑色返回
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25));

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAnalysing) {
                    getInterruptDialog().show();
                } else {
                    finish();
                }
            }
        });

    }

    /**
     * Pauses rather than ends, so a later resume continues the sweep where it stopped. The call is
     * also passed on to the enlarge view if one was ever created.
     */
    void pauseAnimation() {
        if (progressAnimator != null) {
            progressAnimator.pause();
        }
        if (enlargeView != null) {
            enlargeView.onPause();
        }
    }

    /**
     * Counterpart of pauseAnimation, called from onResume only while no result is shown, and from
     * the continue button.
     */
    void resumeAnimation() {
        if (progressAnimator != null) {
            progressAnimator.resume();

        }
        if (enlargeView != null) {
            enlargeView.onResume();
        }
    }

    @OnClick(2131297348)
    void onClickContinueBySharpness() {
        llProgressView.setVisibility(View.VISIBLE);
        llSharpnessView.setVisibility(View.GONE);
        resumeAnimation();
        loadSkinReport();
    }

    @OnClick(2131297345)
    void onClickOnkeyFeedback() {
        ARouter.getInstance().build("/activity/feed.back.activity").navigation();
    }

    @OnClick(2131297347)
    void onClickRetakephotoBySharpness() {
        finish();
    }

    /**
     * Stops the looping animator, and releases the detector only if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressAnimator != null) {
            progressAnimator.end();
        }
        if (faceDetector != null) {
            faceDetector.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseAnimation();
    }

    /**
     * Before a result, resuming restarts the animations. After a result or hint is shown, the GIF
     * is stopped again and the scan animator stays paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isResultShown) {
            resumeAnimation();
        } else {
            GifDrawable gifDrawable = (GifDrawable) ivSkinAnalysis.getDrawable();
            if (gifDrawable != null) {
                gifDrawable.stop();//结果已显示时停止动画
            }

        }

    }

    /**
     * Only a network failure with a detector available retries in place. The UI is reset as in
     * initView, the GIF restarts, the scan animator resumes, and runFaceAnalysis runs again from
     * the saved path. For every other hint, the button closes the screen so the user can retake
     * the photo.
     */
    @OnClick(R.id.tv_bt_retakephoto)
    void onRetakephotoClick() {
        if (hasNetworkError && faceDetector != null) {
            hasNetworkError = false;
            isResultShown = false;
            tvProgress.setText(R.string.hint_skin_analysis_1);
            btRetakephoto.setText(R.string.bt_skin_analysis_again);
            btRetakephoto.setVisibility(View.GONE);
            btOnkeyFeedback.setVisibility(View.GONE);

            GifDrawable gifDrawable = (GifDrawable) ivSkinAnalysis.getDrawable();
            if (gifDrawable != null) {
                if (!gifDrawable.isRunning()) {
                    gifDrawable.start();
                }
            }

            float translationY = ivSkinUserAnimation.getTranslationY();

            Log.i(TAG, "2. getTranslationY = " + translationY + "; top =" + ivSkinUserAnimation.getTop());
            if (progressAnimator != null) {

                ivSkinUserAnimation.setTranslationY(0);
                progressAnimator.resume();


            }
            runFaceAnalysis(faceDetector);
        } else {
            finish();
        }


    }


    /**
     * Turns the detector's async creation callback into emitter events. On success it emits the
     * instance and then completes; on failure it emits the Error. The detector is configured in
     * image mode.
     */
    void createFaceDetector(ObservableEmitter<FaceDetector> emitter) {
        FaceDetector.FaceDetectorCreateConfig config = new FaceDetector.FaceDetectorCreateConfig();
        config.mode = FaceDetector.FaceDetectMode.MOBILE_DETECT_MODE_IMAGE;//配置检测器
        FaceDetector.createInstanceAsync(this, config, new InstanceCreatedListener<FaceDetector>() {//根据配置创建人脸检测器的实例
            /**
             * 失败
             */
            @Override
            public void onFailed(int code, Error error) {
                emitter.onError(error);
            }

            /**
             * 创建成功
             */
            @Override
            public void onSucceeded(FaceDetector faceDetector) {
                emitter.onNext(faceDetector);//将新创建的人脸检测器对象传递到订阅方
                emitter.onComplete();//将onComplete事件传递到订阅方

            }
        });
    }

    /**
     * Creation starts on a new thread and results are observed on the main thread, so
     * runFaceAnalysis, which touches views, runs there. A creation failure shows the no-face hint
     * and leaves faceDetector null, so the retry button then closes the screen.
     */
    void initFaceDetector() {//查询人脸流程
        Observable.create(new ObservableOnSubscribe<FaceDetector>() {
            @Override
            public void subscribe(ObservableEmitter<FaceDetector> emitter) throws Exception {
                createFaceDetector(emitter);
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceDetector>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FaceDetector detector) {
                        runFaceAnalysis(detector);
                    }

                    @Override

                    public void onError(Throwable e) {//失败验证
                        Log.d(TAG, "onFaceInitEnd: 原图没有识别到人脸，或者特征点不对");
                        ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Noface_Click();
                        showHint(getString(R.string.msg_analysis_no_face1), null);//提示人脸错误

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Moves the screen from in-progress to result state: sets isResultShown, stops the GIF, pauses
     * the scan animator, writes the hint into the progress text and shows the retry and feedback
     * buttons. The retry label depends on hasNetworkError, so callers must set that flag before
     * calling.
     */
    void showHint(String hint, String action) {
        isResultShown = true;
        GifDrawable gifDrawable = (GifDrawable) ivSkinAnalysis.getDrawable();
        if (gifDrawable != null) {
            if (gifDrawable.isRunning()) {
                gifDrawable.stop();
            }
        }
        if (progressAnimator != null) {
            progressAnimator.pause();

            float translationY = ivSkinUserAnimation.getTranslationY();
            Log.i(TAG, "1 getTranslationY = " + translationY + "; top =" + ivSkinUserAnimation.getTop());
        }
        tvProgress.setText(hint);
        btRetakephoto.setVisibility(View.VISIBLE);
        btOnkeyFeedback.setVisibility(View.VISIBLE);
        if (hasNetworkError) {
            btRetakephoto.setText(R.string.bt_reload_text);//需要重新加载
        } else {
            btRetakephoto.setText(R.string.bt_skin_analysis_again);
        }
    }

    /**
     * Checks in order: decode, minimum width, landmarks, single face, frontal pose, then
     * sharpness. The first failure shows its hint and returns. For example, a photo 500 px wide
     * stops at the width check with msg_analysis_picture_min.
     */
    void runFaceAnalysis(FaceDetector detector) {//具体检测人脸流程，加上特征点自查是否有效等

        faceDetector = detector;

        originalBitmap = BitmapUtil.getOriginalBitmap(filePath);//原始图片的位图

        // Generated on every run, retries included, before any check can return.
        uploadPictureName = PictureUtil.generateUploadPictureName();

        if (originalBitmap == null) {
            ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Noface_Click();
            showHint(getString(R.string.msg_analysis_no_face1), null);
            return;
        }
        if (originalBitmap.getWidth() < PICTURE_WIDTH_MIN) {
            showHint(getString(R.string.msg_analysis_picture_min), null);
            return;
        }

        FaceLandmarkResult result = FaceLandmarkUtil.doFaceDetect(this, faceDetector, originalBitmap);

        //失败的分支判断
        if (result == null || result.wrongKeyPoints() == true) {
            ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Noface_Click();
            showHint(getString(R.string.msg_analysis_no_face1), null);
            return;
        }

        if (result.isMultiFace()) {
            ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Manyfaces_Click();
            showHint(getString(R.string.msg_analysis_no_face_more), null);
            return;
        }

        // For a non-frontal face, the first failing test picks the hint: margin, then face too
        // small, then face too big. If yaw, roll and pitch all pass, the margin hint is reused;
        // otherwise the angle hint is shown.
        if (!result.isSkinImageFaceFront()) {
            if (!result.isSkinImageMarginOk()) {
                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Reshot_Click();
                showHint(getString(R.string.msg_analysis_face_margin), null);
            } else if (result.isSkinImageRectSmaller()) {
                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Toofar_Click();
                showHint(getString(R.string.msg_analysis_face_far), null);
            } else if (result.isSkinImageRectBigger()) {
                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Tooclose_Click();
                showHint(getString(R.string.msg_analysis_face_near), null);
            } else if (result.isSkinImageYawOk() && result.isSkinImageRollOk() && result.isSkinImagePitchOk()) {
                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Reshot_Click();
                showHint(getString(R.string.msg_analysis_face_margin), null);
            } else {
                ZMStatManager.getInstance().set_kEventId_Skinreport_Loading_Wrongangle_Click();
                showHint(getString(R.string.msg_analysis_face_angle), null);
            }
            return;
        }

        // Flattens the landmarks to integer pairs for Plastic: n points give 2n entries, with x at
        // even indexes and y at odd ones.
        int[] points = new int[result.keyPoint.length * 2];
        int j = 0;
        for (int i = 0; i < result.keyPoint.length; i++) {
            points[j++] = (int) result.keyPoint[i].x;
            points[j++] = (int) result.keyPoint[i].y;
        }
        // The raw focus value is divided by 10, and a negative result is treated as no usable
        // face. For example, a raw value of 5 becomes 0.5, which is below 0.6, so the sharpness
        // prompt appears.
        sharpness = Plastic.calcFocusValue(originalBitmap, points);
        sharpness /= 10;
        if (sharpness < 0) {
            showHint(getString(R.string.msg_analysis_no_face1), null);
            return;
        }

        // The upload image is the face rectangle cropped from the photo, scaled toward 2000 px and
        // first saved at quality 98.
        Bitmap uploadBitmap = BitmapUtil.cropSkinBitmap(originalBitmap, result.rect);
        uploadBitmap = BitmapUtil.scaleImageToOptional(uploadBitmap, PICTURE_WIDTH_THRESHOLD);//压缩图片
        int quality = 98;//保存图片质量从98开始
        BitmapUtil.saveBitmap(uploadBitmap, Bitmap.CompressFormat.JPEG, quality, uploadPictureName);
        long fileSize = new File(uploadPictureName).length();//上传的文件

        // If the file is still over the size limit at quality 95, it is uploaded as it is.
        while (fileSize > PICTURE_MAX_SIZE && quality > DEFAULT_QUALITY_THRESHOLD) {//降质
            --quality;
            BitmapUtil.saveBitmap(uploadBitmap, Bitmap.CompressFormat.JPEG, quality, uploadPictureName);
            fileSize = new File(uploadPictureName).length();
        }

        // Below 0.6, the sharpness panel lets the user continue, which uploads this file, or
        // retake. Otherwise the upload starts at once.
        if (sharpness < 0.6) {
            llProgressView.setVisibility(View.GONE);
            llSharpnessView.setVisibility(View.VISIBLE);
            pauseAnimation();
        } else {
            loadSkinReport();
        }
    }

    /**
     * Maps an upload percentage to one of five hints, 20 points each: 0–19 gives the first, 40–59
     * the third and 80–99 the fifth. 100 and above leave the text unchanged, which also keeps the
     * index within the five entries.
     */
    class UpdateProgressRunnable implements Runnable //进度条
    {
        public static final int TOTAL = 100;//从0到100
        int progress;

        UpdateProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            if (progress >= TOTAL) {//要是进度值大于等于100 就跳出
                return;
            }
            int index = progress / 20;// 每20的进度对应一条提示
            tvProgress.setText(hintResIds[index]);
        }
    }

}
