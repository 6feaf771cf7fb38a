/*
 * Checks the parcel from the eyebrow screen, then opens the front camera. The chosen style's
 * eyebrow path is drawn as a white dashed line onto a transparent bitmap the size of the edited
 * photo, shown over the preview. The style's thumbnail comes from the parcel's drawable id.
 */
package ai.syrezo.beauty.module.camera;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.constant.RouterPathConstant;
import ai.syrezo.beauty.module.camera.entity.PictureParcel;
import ai.syrezo.beauty.module.eyebrow.util.EyebrowConfigUtil;
import ai.syrezo.plastic.eyebrow.EyebrowStyle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.library.fast.util.SizeUtil;
import com.aries.library.fast.util.ToastUtil;
import com.aries.ui.view.title.TitleBarView;
import com.otaliastudios.cameraview.CameraView;

/**
 * The eyebrow-shaving outline: the front camera with the chosen style's outline laid over it where
 * the eyebrows were in the edited photo, so the user can shave what lies outside it.
 */
@Route(path = "/activity/camera.outline.activity", extras = RouterPathConstant.PathExtras.LOGIN)
public class CameraOutlineActivity extends FastTitleActivity {

    @Override
    public int getContentLayout() {
        return R.layout.activity_camera_outline;
    }

    @Override
    public void setTitleBar(TitleBarView titleBar) {
        titleBar.setTitleMainText(R.string.title_camera_outline)
                .setTitleMainTextColor(Color.WHITE)
                .setStatusBarLightMode(false)
                .setLeftTextDrawableWidth(SizeUtil.dp2px(25))
                .setLeftTextDrawableHeight(SizeUtil.dp2px(25))
                .setLeftTextDrawable(R.drawable.ic_back_white)
                .setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        PictureParcel parcel = getIntent().getParcelableExtra("picture_parcel");
        // The key selects the style; a null parcel also yields a null style, so the check below
        // covers both cases.
        EyebrowStyle style = parcel == null ? null : EyebrowConfigUtil.styleOf(parcel.getEyebrowStyleKey());
        // Without landmarks or a positive size there is no path to draw or bitmap to create, so
        // the screen shows a message and closes.
        if (style == null || parcel.getLandmarks() == null || parcel.getWidth() <= 0 || parcel.getHeight() <= 0) {
            ToastUtil.show("初始化异常");
            finish();
            return;
        }
        ((CameraView) findViewById(R.id.cv_outline)).setLifecycleOwner(this);
        // The bitmap has the same size as the photo the landmarks belong to, so the path's
        // coordinates land on it as they did on the photo.
        Bitmap outline = Bitmap.createBitmap(parcel.getWidth(), parcel.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The line thickens with the photo but never drops below 2 px: a photo 1080 px wide gives
        // 3.6, and 480 px gives 1.6, which becomes 2.
        paint.setStrokeWidth(Math.max(2f, parcel.getWidth() / 300f));
        // Dashes are 3 stroke widths long with gaps of 2, so they scale with the line; the stroke
        // width has to be set first because it is read here. With 3.6 this gives 10.8 on and 7.2
        // off.
        paint.setPathEffect(new DashPathEffect(new float[]{paint.getStrokeWidth() * 3, paint.getStrokeWidth() * 2}, 0));
        new Canvas(outline).drawPath(style.getPath(parcel.getLandmarks(), parcel.getParams()), paint);
        ((ImageView) findViewById(R.id.iv_outline)).setImageBitmap(outline);
        ((ImageView) findViewById(R.id.iv_outlineStyle)).setImageResource(parcel.getEyebrowStyle());
    }
}
