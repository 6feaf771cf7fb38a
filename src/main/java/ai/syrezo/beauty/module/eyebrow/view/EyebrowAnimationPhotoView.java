/*
 * Drives the photo through its stages by image matrix and overlay. fit centres a new bitmap,
 * updatePhotoViewEntity animates the matrix to the entity's pose, startLoadingAnimation spins a
 * ring until endLoadingAnimation, and startAnalyzeAnimation runs a three-second scan and key-point
 * reveal together with the label animator. Each overlay in onDraw is computed from the landmark
 * face rect and key points mapped through the current matrix, so it follows drags and adjustments.
 * Progress goes out through ListenerAdapter callbacks, and dragging stays on until
 * setGestureEnable(false).
 */
package ai.syrezo.beauty.module.eyebrow.view;

import ai.syrezo.beauty.entity.FaceLandmarkResult;
import ai.syrezo.beauty.entity.FeaturesEntity;
import ai.syrezo.beauty.module.eyebrow.entity.PhotoViewEntity;
import ai.syrezo.plastic.Plastic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.aries.library.fast.util.SizeUtil;

/**
 * The photo of the eyebrow screen. It moves the face to a given place (centre in dp of a 375 dp
 * wide design, face width as a share of the view, turned upright by the roll), shows a loading
 * ring while the face is analysed, then a scan over the face with the result labels and the key
 * points. Before the editing stage the user can drag the photo.
 */
public class EyebrowAnimationPhotoView extends AppCompatImageView {
    /**
     * Converts design dp to pixels as unit = width / 375: on a 1080 px wide view a centre of (187,
     * 300) lands at about (538, 864) px.
     */
    private static final float DESIGN_WIDTH = 375f;
    private static final long ADJUST_MS = 800;
    private static final long ANALYZE_MS = 3000;
    /**
     * The analysis spends its first two thirds (2000 of 3000 ms) on the scan line and the last
     * third on the key points fading in.
     */
    private static final float PHASE_ONE = 2f / 3;

    /**
     * Empty defaults let callers override only the callbacks they need; the field starts with one,
     * so calls need no null check.
     */
    public static class ListenerAdapter {
        public void onAnimationOneStart() {
        }

        public void onAnimationOneEnd() {
        }

        public void onAllAnimationEnd() {
        }

        public void onAdjustComplete() {
        }

        public void onAnimationLoadingStart() {
        }

        public void onAnimationLoadingEnd() {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListenerAdapter listener = new ListenerAdapter();
    private FaceLandmarkResult landmarks;
    private FeaturesEntity features;
    private AnimatorSet labelAnimator;
    private ValueAnimator loading;
    private ValueAnimator analysis;
    private boolean phaseOneEnded;
    /**
     * True once fit has applied the initial centring; setImageBitmap clears it, updateImageBitmap
     * does not.
     */
    private boolean placed;
    private boolean gestureEnable = true;
    private int dimColor = 0x66000000;
    private float lastX;
    private float lastY;

    public EyebrowAnimationPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        paint.setColor(0xFFFF6B8B);
        paint.setStrokeWidth(SizeUtil.dp2px(2));
        paint.setTextSize(SizeUtil.dp2px(16));
    }

    public void setListener(ListenerAdapter listener) {
        this.listener = listener;
    }

    public void setData(PhotoViewEntity entity, FaceLandmarkResult landmarks, Plastic plastic) {
        this.landmarks = landmarks;
        updatePhotoViewEntity(entity);
    }

    public void setFeaturesEntity(FeaturesEntity features) {
        this.features = features;
    }

    public void setAnimatorLabel(AnimatorSet labelAnimator) {
        this.labelAnimator = labelAnimator;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setDimColor(int dimColor) {
        this.dimColor = dimColor;
        invalidate();
    }

    /** Shows another picture of the same size in the same place. */
    public void updateImageBitmap(Bitmap bitmap) {
        // Calling super directly skips the override, so placed stays true, fit is not rerun and
        // the current matrix keeps the face where it is.
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        placed = false;
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (placed || getDrawable() == null || getWidth() == 0) {
            return;
        }
        Matrix m = new Matrix();
        // CENTER scales uniformly to fit and centres: a 1000 × 2000 image in a 500 × 500 view gets
        // scale 0.25 and an x offset of 125 px.
        m.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(m);
        placed = true;
    }

    /** Moves the face to the entity's place, then calls onAdjustComplete. */
    public void updatePhotoViewEntity(final PhotoViewEntity entity) {
        if (getWidth() == 0 || landmarks == null) {
            // Before layout or before landmarks exist, retries on a later main-thread pass with
            // the same entity.
            post(() -> updatePhotoViewEntity(entity));
            return;
        }
        float unit = getWidth() / DESIGN_WIDTH;
        // Makes the face rect as wide as entity scale times view width: scale 0.5 on a 1080 px
        // view with a 400 px face gives 1.35, a 540 px face. max(1, …) avoids dividing by an empty
        // rect.
        float scale = entity.getScale() * getWidth() / Math.max(1, landmarks.rect.width());
        Matrix target = new Matrix();
        // Order matters with post-concatenation: face centre to the origin, rotate by minus the
        // roll (radians to degrees) about it, scale, then move to the design centre.
        target.postTranslate(-landmarks.rect.exactCenterX(), -landmarks.rect.exactCenterY());
        target.postRotate((float) -Math.toDegrees(entity.getRoll()));
        target.postScale(scale, scale);
        target.postTranslate(entity.getCenterX() * unit, entity.getCenterY() * unit);
        final float[] from = new float[9];
        final float[] to = new float[9];
        getImageMatrix().getValues(from);
        target.getValues(to);
        ValueAnimator adjust = ValueAnimator.ofFloat(0f, 1f).setDuration(ADJUST_MS);
        adjust.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            float[] v = new float[9];
            for (int i = 0; i < 9; i++) {
                v[i] = from[i] + (to[i] - from[i]) * f;
            }
            Matrix m = new Matrix();
            m.setValues(v);
            setImageMatrix(m);
        });
        adjust.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAdjustComplete();
            }
        });
        adjust.start();
    }

    public void startLoadingAnimation() {
        // The animated value, 0 to 360, is read in onDraw as the arc's start angle, one turn per
        // second until endLoadingAnimation.
        loading = ValueAnimator.ofFloat(0f, 360f).setDuration(1000);
        loading.setRepeatCount(ValueAnimator.INFINITE);
        loading.addUpdateListener(a -> invalidate());
        loading.start();
        listener.onAnimationLoadingStart();
    }

    public void endLoadingAnimation() {
        if (loading != null) {
            loading.cancel();
            loading = null;
        }
        invalidate();
        listener.onAnimationLoadingEnd();
    }

    /** The scan with the labels, then the key points; ends with onAllAnimationEnd. */
    public void startAnalyzeAnimation() {
        phaseOneEnded = false;
        analysis = ValueAnimator.ofFloat(0f, 1f).setDuration(ANALYZE_MS);
        analysis.addUpdateListener(a -> {
            // Reports the end of the scan on the first frame at or past two thirds, about 2000 ms
            // in.
            if (!phaseOneEnded && a.getAnimatedFraction() >= PHASE_ONE) {
                phaseOneEnded = true;
                listener.onAnimationOneEnd();
            }
            invalidate();
        });
        analysis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Ignores the end of an earlier run once a newer animator has replaced it, so it
                // cannot clear the current one.
                if (analysis != animation) {
                    return;
                }
                // With analysis null, onDraw returns before the scan and key points, so the redraw
                // below drops them.
                analysis = null;
                if (labelAnimator != null) {
                    // Jumps the labels to their final, fully visible state if the scan ends first.
                    labelAnimator.end();
                }
                // Covers runs ended by endAnalyzeAnimation or finished without a frame past two
                // thirds, keeping OneEnd before AllAnimationEnd.
                if (!phaseOneEnded) {
                    phaseOneEnded = true;
                    listener.onAnimationOneEnd();
                }
                invalidate();
                listener.onAllAnimationEnd();
            }
        });
        listener.onAnimationOneStart();
        analysis.start();
        if (labelAnimator != null) {
            labelAnimator.start();
        }
    }

    public void endAnalyzeAnimation() {
        if (analysis != null) {
            analysis.end();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gestureEnable || landmarks == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Matrix m = new Matrix(getImageMatrix());
            // Moves by the distance since the last event; because lastX and lastY are also set on
            // ACTION_DOWN, the first move measures from the touch-down point. Returning true keeps
            // the rest of the gesture coming here.
            m.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(m);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dimColor != 0) {
            canvas.drawColor(dimColor);
        }
        if (landmarks == null) {
            return;
        }
        RectF face = new RectF(landmarks.rect);
        // Maps the face rect from bitmap to view coordinates through the current matrix (its
        // bounding box when rotated), so overlays follow drags and the adjust animation.
        getImageMatrix().mapRect(face);
        if (loading != null) {
            paint.setStyle(Paint.Style.STROKE);
            float r = SizeUtil.dp2px(24);
            float start = (float) loading.getAnimatedValue();
            canvas.drawArc(new RectF(face.centerX() - r, face.centerY() - r, face.centerX() + r, face.centerY() + r),
                    start, 270, false, paint);
        }
        if (analysis == null) {
            return;
        }
        float f = analysis.getAnimatedFraction();
        if (f < PHASE_ONE) {
            float y = face.top + face.height() * f / PHASE_ONE;
            canvas.drawLine(face.left, y, face.right, y, paint);
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // Alpha rises over the first half of phase two: 0 at f = 2/3, 127 at f = 0.75, and 255
        // from f = 5/6 on.
        paint.setAlpha((int) (255 * Math.min(1f, (f - PHASE_ONE) / (1 - PHASE_ONE) * 2)));
        float[] point = new float[2];
        for (PointF p : landmarks.keyPoint) {
            point[0] = p.x;
            point[1] = p.y;
            getImageMatrix().mapPoints(point);
            canvas.drawCircle(point[0], point[1], SizeUtil.dp2px(1.5f), paint);
        }
        if (features != null && !TextUtils.isEmpty(features.getFaceTypeName())) {
            // setColor also resets alpha, so the face-type text is drawn opaque while the points
            // fade; the pink is restored afterwards.
            paint.setColor(Color.WHITE);
            canvas.drawText(features.getFaceTypeName(), face.left, face.top - SizeUtil.dp2px(8), paint);
            paint.setColor(0xFFFF6B8B);
        }
        // Restores full alpha so the ring and scan line drawn on later frames are not faded.
        paint.setAlpha(255);
    }
}
