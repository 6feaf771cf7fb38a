/*
 * Shows the front camera through a chain of beauty and brightness filters and lets a slider change
 * the beauty strength while the preview runs. On the shutter, the captured picture is written to a
 * cache file and the eyebrow screen opens with its path. The beauty filter is the one piece of
 * shared state: the preview chain reads it, the slider writes it, and its amount when the file is
 * saved becomes the extra passed on.
 */
package ai.syrezo.beauty.module.camera;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.filters.ZMBeautyFilter;
import ai.syrezo.beauty.filters.ZMBrightnessFilter;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.filter.MultiFilter;

import java.io.File;

/**
 * The eyebrow camera: a front preview with the beauty and brightness filters. The picture is
 * taken unfiltered and handed to the eyebrow screen with the beauty amount, which applies it.
 */
@Route(path = "/eyebrow/fix")
public class CameraEyebrowActivity extends FastTitleActivity {
    /**
     * Kept as a field so the slider changes the same instance the preview chain holds, and so its
     * amount can be read when the picture is saved.
     */
    private final ZMBeautyFilter beautyFilter = new ZMBeautyFilter();
    private CameraView cameraView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_camera_eyebrow;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(R.string.title_eyebrow_camera)
                .setTitleMainTextColor(Color.WHITE)
                .setStatusBarLightMode(false)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setLeftTextDrawable(R.drawable.ic_back_white)
                .setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts at zero, so the preview opens unretouched until the slider moves.
        beautyFilter.setAmount(0);
        cameraView = findViewById(R.id.cv_camera);
        // Binding to the activity lifecycle lets the library open and close the camera with the
        // screen, so no manual start or stop is needed.
        cameraView.setLifecycleOwner(this);
        // A MultiFilter runs its filters in order, so brightness is applied to the
        // already-smoothed frame.
        cameraView.setFilter(new MultiFilter(beautyFilter, new ZMBrightnessFilter()));
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The timestamp in the name gives each shot its own file, so a new picture does
                // not overwrite one the next screen may still be reading.
                File file = new File(getCacheDir(), "eyebrow_" + System.currentTimeMillis() + ".jpg");
                result.toFile(file, saved -> {
                    // A null file means writing failed; the user gets a message and stays on the
                    // camera.
                    if (saved == null) {
                        ToastUtil.show(R.string.msg_camera_fail);
                        return;
                    }
                    // The int cast drops any fraction of the filter's float amount, so the next
                    // screen receives a whole number.
                    ARouter.getInstance().build("/activity/eyebrow.main.activity")
                            .withString("file_path", saved.getAbsolutePath())
                            .withInt("filter_amount", (int) beautyFilter.getAmount())
                            .navigation(CameraEyebrowActivity.this);
                });
            }
        });
        ((SeekBar) findViewById(R.id.sb_beauty)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress goes to the filter with no scaling, so progress 40 sets amount 40.
                beautyFilter.setAmount(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.tv_takePicture).setOnClickListener(v -> {
            // Ignoring taps while a capture is running keeps a second press from starting an
            // overlapping capture.
            if (!cameraView.isTakingPicture()) {
                cameraView.takePicture();
            }
        });
    }
}
