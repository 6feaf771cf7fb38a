package ai.syrezo.beauty.module.camera;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.module.main.LoadingDialogUtil;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.BitmapUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;

/**
 * The skin-test camera: the front camera's preview, a shutter and a link to the skin-test
 * tutorial. A shot is saved upright as a JPEG and handed to the analysis screen; this screen
 * stays below it, so a retake comes back here.
 */
@Route(path = "/skin/analyze")
public class CameraSkinActivity extends FastTitleActivity {

    CameraView cameraView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_camera_skin;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(R.string.title_camera_skin)
                .setTitleMainTextColor(Color.WHITE)
                .setLeftTextDrawable(R.drawable.ic_back_white)
                .setRightText(R.string.title_skin_tutorial)
                .setRightTextColor(Color.WHITE)
                .setOnRightTextClickListener(v -> ARouter.getInstance().build("/activity/skin.tutorial.activity").navigation());
    }

    @Override
    public void initView(Bundle bundle) {
        // the main tabs show a loading dialog while this screen opens after a login
        LoadingDialogUtil.getInstance().hide();
        cameraView = findViewById(R.id.camera_view);
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                result.toBitmap(CameraSkinActivity.this::onPictureDecoded);
            }
        });
        findViewById(R.id.tv_shutter).setOnClickListener(v -> cameraView.takePicture());
    }

    void onPictureDecoded(Bitmap bitmap) {
        if (bitmap == null) {
            ToastUtil.show(R.string.hint_no_face1);
            return;
        }
        String path = new File(getCacheDir(), "camera_skin.jpg").getPath();
        BitmapUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 100, path);
        ARouter.getInstance().build("/activity/skin.analysis.activity")
                .withString("file_path", path)
                .navigation(this);
    }
}
