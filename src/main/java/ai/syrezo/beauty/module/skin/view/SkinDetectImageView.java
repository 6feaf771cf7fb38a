package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.entity.JiancetuImageItemEntity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.aries.library.fast.util.SizeUtil;

import java.util.List;

/**
 * A detect image with a ring at each place found (location points in the photo's pixels), and the
 * count of places in the corner of its page.
 */
public class SkinDetectImageView extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FrameLayout myParentView;
    private List<float[]> points;

    public SkinDetectImageView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(SizeUtil.dp2px(1.5f));
        paint.setColor(0xFFFF5E8E);
    }

    public void setMyParentView(FrameLayout parent) {
        myParentView = parent;
    }

    public void setJiancetuImageItemEntity(JiancetuImageItemEntity item) {
        points = item.getSubDetects().getLocationPoints();
        if (myParentView != null && !points.isEmpty()) {
            TextView count = new TextView(getContext());
            count.setText(item.getName() + " · " + points.size() + "处");
            count.setTextColor(Color.WHITE);
            count.setBackgroundColor(0x99000000);
            count.setPadding(SizeUtil.dp2px(8), SizeUtil.dp2px(2), SizeUtil.dp2px(8), SizeUtil.dp2px(2));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            params.setMargins(SizeUtil.dp2px(26), SizeUtil.dp2px(26), 0, 0);
            // added once the page holds this image, so that the label is drawn over it
            FrameLayout parent = myParentView;
            parent.post(() -> parent.addView(count, params));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (points == null || !(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return;
        }
        // The points are in bitmap pixels; the image matrix works on the drawable's size.
        float scale = drawable.getIntrinsicWidth() / (float) ((BitmapDrawable) drawable).getBitmap().getWidth();
        float[] xy = new float[2];
        for (float[] point : points) {
            xy[0] = point[0] * scale;
            xy[1] = point[1] * scale;
            getImageMatrix().mapPoints(xy);
            canvas.drawCircle(xy[0] + getPaddingLeft(), xy[1] + getPaddingTop(), SizeUtil.dp2px(4), paint);
        }
    }
}
