/*
 * Runs the launch screen, but only when this activity is the root of its task; otherwise it
 * finishes at once and initView skips everything. It plays an entrance animation, then checks the
 * camera and storage permissions. Once they are granted, it opens MainActivity after a short wait
 * and finishes. Control goes startAnimator, then requestPermission, which either shows a rationale
 * dialog or makes the system request whose result arrives in onRequestPermissionsResult, and then
 * startGo. mDelayTime splits the sequence: two thirds go to the animation and one third to the
 * wait before navigating.
 */
package ai.syrezo.beauty.module.splash;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.common.PermissionDialogFragment;
import ai.syrezo.beauty.module.main.MainActivity;
import ai.syrezo.beauty.util.PermissionUtil;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.aries.library.fast.manager.LoggerManager;
import com.aries.library.fast.manager.RxJavaManager;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.retrofit.FastObserver;
import com.aries.library.fast.util.FastStackUtil;
import com.aries.library.fast.util.FastUtil;
import com.aries.library.fast.util.SizeUtil;
import com.aries.ui.helper.navigation.NavigationBarUtil;
import com.aries.ui.util.StatusBarUtil;
import com.aries.ui.view.title.TitleBarView;
import com.trello.rxlifecycle3.android.ActivityEvent;

public class SplashActivity extends FastTitleActivity {

    //权限列表
    static String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The logo container, filled by SplashActivity_ViewBinding; it slides up and scales from half
     * size during the entrance animation.
     */
    @BindView(R.id.ll_logoContainer)
    LinearLayout tvApp;

    /**
     * The image below the logo; it slides up and fades in together with the logo.
     */
    @BindView(R.id.iv_splashDesc)
    ImageView tvCopyRight;

    /**
     * Identifies this activity's own permission request when results come back to
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_CODE = 1;

    /**
     * Total splash time: 1800 gives an AnimatorSet duration of 1200 ms and a timer of 600 in
     * startGo.
     */
    private long mDelayTime = 1800;

    @Override
    public void beforeSetContentView() {
        LoggerManager.i(TAG, "isTaskRoot:" + isTaskRoot() + ";getCurrent:" + FastStackUtil.getInstance().getCurrent());
        // When another activity is already below this one in the task, the splash finishes and
        // skips the base setup instead of showing again.
        if (!isTaskRoot()){
            finish();
            return;
        }
        super.beforeSetContentView();
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setStatusBarLightMode(false)
                .setVisibility(View.GONE);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Repeats the task-root check so a splash that is already finishing starts no animation or
        // permission flow.
        if (!isTaskRoot()){
            return;
        }
        // Where the status bar text colour cannot be changed, full-screen mode is used instead.
        if (!StatusBarUtil.isSupportStatusBarFontChange()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        startAnimator();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-hidden on each focus change, for example when focus comes back after the permission
        // dialog or the system prompt closes.
        StatusBarUtil.hideStatusBar(this, true);
        NavigationBarUtil.hideNavigationBar(this, true);
    }

    //动画完成后请求权限
    private void startAnimator() {
        // The start offset is a quarter of the screen height plus the navigation-bar height, so
        // (1920 + 144) * 0.25 = 516 below the final position.
        float height = ((SizeUtil.getScreenHeight() + NavigationBarUtil.getNavigationBarHeight(this)) * 0.25f);
        ObjectAnimator copyRightTranslationY = ObjectAnimator.ofFloat(tvCopyRight, "translationY", height, 0);
        ObjectAnimator copyRightAlpha = ObjectAnimator.ofFloat(tvCopyRight, "alpha", 0, 1);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(tvApp, "translationY", height, 0);
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(tvApp, "scaleX", 0.5f, 1f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(tvApp, "scaleY", 0.5f, 1f);

        AnimatorSet set = new AnimatorSet();
        // 1800 * 2 / 3 = 1200 in long arithmetic; all five animators share this duration and start
        // together through play().with().
        set.setDuration(mDelayTime * 2 / 3);
        set.play(objectAnimator).with(objectAnimatorX).with(objectAnimatorY).with(copyRightTranslationY).with(copyRightAlpha);
        set.start();
        // The listener is added after start(), which still catches the end because the animation
        // finishes on later frames.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                requestPermission();
            }
        });
    }

    //请求权限
    private void requestPermission() {
        // When the check passes, the flow goes straight to navigation without prompting.
        if (PermissionUtil.checkSelfPermission(this, permissions)) {
            startGo();
        } else {
            //是否需要显示权限说明
            if (PermissionUtil.shouldShowRequestPermissionRationale(this, permissions)) {
                StringBuilder builder = new StringBuilder();
                builder.append("我们需要以下权限才能保证应用正常工作：\r\n");
                builder.append("相机权限\r\n");
                builder.append("磁盘读写权限\r\n");
                String content = builder.toString();
                PermissionDialogFragment permissionDialogFragment = PermissionDialogFragment.newInstance(
						content,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_CODE,
                        content);
                permissionDialogFragment.showAllowingStateLoss(getSupportFragmentManager(), "permission_dialog_fragment");
            } else {
                PermissionUtil.requestPermissions(this, permissions, REQUEST_PERMISSION_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any denied entry leaves the user on the splash screen with no navigation; an empty
        // result array skips the loop and navigates.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            //任一权限被拒绝则不跳转
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    return;
                }
            }
            //去跳转页面
            startGo();
        }
    }

    private void startGo() {
        // Waits 1800 / 3 = 600 before opening MainActivity; the subscription is bound until
        // DESTROY, so a destroyed activity gets no tick.
        RxJavaManager.getInstance().setTimer(mDelayTime / 3)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new FastObserver<Long>() {
                    @Override
                    public void _onNext(Long aLong) {
                        // Stops navigation if the splash started closing during the wait.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        FastUtil.startActivity(mContext, MainActivity.class);
                        // Finishing removes the splash, so pressing back from MainActivity does
                        // not return to it.
                        finish();
                    }
                });
    }
}
