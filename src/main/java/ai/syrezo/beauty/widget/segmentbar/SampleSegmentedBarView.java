/*
 * Custom view that draws a horizontal pill-shaped bar split into coloured segments, then masks the
 * part beyond the current value with the background colour, so the segments appear filled up to
 * the value. onSizeChanged fixes the drawing rectangle. onDraw paints every segment and then the
 * mask. Each setter stores its input and calls invalidate to request a redraw. Segment edges come
 * from fractions supplied by each Segment and multiplied by the bar width, and the value is a
 * percentage from 0 to 100.
 */
package ai.syrezo.beauty.widget.segmentbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 样本分段条
 */
public class SampleSegmentedBarView extends View {
    /**
     * Drawn in list order: index 0 and the last index get rounded ends, and a one-element list
     * draws a single full pill.
     */
    private List<Segment> segments;
    /**
     * Percentage of the bar left uncovered by the mask; drawSegmentsValue unboxes it, so it must
     * be set before the first draw.
     */
    private Float value;
    private int barHeight;
    
    private boolean showDescriptionText;
    /**
     * Also the colour of the mask painted over the bar beyond the value.
     */
    private int bgColor = Color.parseColor("#fff1f1f1");
    private Paint bgPaint;
    
    /**
     * 画笔绘制的背景区域
     */
    private RectF mRectF;
    
    public SampleSegmentedBarView(Context context) {
        super(context);
        init(context, null);
    }
    
    public SampleSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
    
    }
    
    /**
     * Builds one closed path for the segment and fills it with the segment's own paint. The first
     * segment is a left semicircle, as wide as the bar height, joined to a rectangle; the last is
     * a rectangle ending in a right semicircle; the rest are plain rectangles.
     */
    private void drawOneSegment(Canvas canvas, Segment segment, int index) {
        Path path = new Path();
        float halfHeight = (mRectF.bottom - mRectF.top) / 2;
        float fullWidth = mRectF.right - mRectF.left;
        
        // A lone segment fills the whole rounded bar, and its fractions are ignored.
        if (segments.size() == 1) {
            path.addRoundRect(mRectF, halfHeight, halfHeight, Path.Direction.CW);
            canvas.drawPath(path, segment.getPaint());
        } else {
            // 2段及2段以上的绘制背景时，是以区间为单位进行绘制的。也就是说，每一段条形的背景是按照起始值和结束值进行绘制的。
            if (index == 0) {
                // 最左侧的条形，设为圆角矩形，其他位置为矩形
                path.addArc(
                        new RectF(
                                mRectF.left, mRectF.top,
                                mRectF.left + halfHeight * 2, mRectF.bottom
                        ),
                        90,
                        180
                );
                // The first segment starts at the bar's left edge, so only getPercentForSegment
                // sets its right edge; for example, 0.3 on a 400 px bar ends at x = 120.
                float right = mRectF.left + fullWidth * segment.getPercentForSegment();
                path.lineTo(right, mRectF.top);
                path.lineTo(right, mRectF.bottom);
                path.lineTo(mRectF.left + halfHeight, mRectF.bottom);
                path.close();
                canvas.drawPath(path, segment.getPaint());
            } else if (index == segments.size() - 1) {
                // Both edges are fractions of the full width measured from the bar's left edge;
                // for example, 0.75 and 1.0 on a 400 px bar span x = 300 to 400.
                float left = mRectF.left + segment.getPercentForMinValue() * fullWidth;
                path.moveTo(left, mRectF.top);
                float right = mRectF.left + segment.getPercentForMaxValue() * fullWidth;
                // 为末端的半圆留出位置
                path.lineTo(right - halfHeight, mRectF.top);
                // 最后一段要设置成圆角矩形
                path.addArc(
                        new RectF(
                                right - halfHeight * 2, mRectF.top,
                                mRectF.left + segment.getPercentForMaxValue() * fullWidth, mRectF.bottom
                        ),
                        270,
                        180
                );
                path.lineTo(left, mRectF.bottom);
                path.lineTo(left, mRectF.top);
                path.close();
                
                canvas.drawPath(path, segment.getPaint());
            } else {
                // 中间部分设为矩形
                segment.getPercentForSegment();
                // For example, min 0.25 and max 0.5 on a 400 px bar cover x = 100 to 200.
                path.addRect(
                        new RectF(
                                mRectF.left + segment.getPercentForMinValue() * fullWidth,
                                mRectF.top,
                                mRectF.left + segment.getPercentForMaxValue() * fullWidth,
                                mRectF.bottom
                        ), Path.Direction.CW
                );
                canvas.drawPath(path, segment.getPaint());
            }
            
        }
    }
    
    /**
     * 绘制所有区间背景色
     */
    private void drawSegmentsBg(Canvas canvas) {
        // Nothing is drawn for segments until setSegments has supplied a list.
        if (segments == null) {
            return;
        }
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            drawOneSegment(canvas, segment, i);
        }
    }
    
    /**
     * Paints a background-coloured mask from the value position to the right end of the bar. The
     * mask's right end is a semicircle and its left end is a concave notch, so the segments
     * beneath stay visible up to the value with a rounded tip.
     */
    public void drawSegmentsValue(Canvas canvas) {
        Path path = new Path();
        float halfHeight = (mRectF.bottom - mRectF.top) / 2;
        float fullWidth = mRectF.right - mRectF.left;
        // For example, a 400 px bar at value 25 leaves 100 px uncovered.
        float width = fullWidth * (this.value / 100);
        
        // A value of exactly zero covers the whole bar with a single rounded rectangle.
        if (this.value.equals(0f)) {
            path.addRoundRect(mRectF, halfHeight, halfHeight, Path.Direction.CW);
            canvas.drawPath(path, getBgPaint());
        } else {
            // 指针不能太小，因为算法中会产生半圆，两个和起来就是一个整圆，所以无论如何都要设置一个最小值
            if (width <= halfHeight * 2) {
                width = halfHeight * 2;
            }
            // The notch arc is centred half a height left of the tip, so its rightmost point lands
            // on the tip; a 20 px high bar with width 100 gives left = 90 and a tip at x = 100.
            float left = mRectF.left + width - halfHeight;
            path.moveTo(left, mRectF.top);
            float right = mRectF.right - halfHeight;
            path.lineTo(right, mRectF.top);
            // 右端设置成半圆
            path.addArc(
                    new RectF(
                            mRectF.right - halfHeight * 2, mRectF.top,
                            mRectF.right, mRectF.bottom
                    ),
                    270,
                    180
            );
            path.lineTo(left, mRectF.bottom);
            // Sweeping -180 degrees from the bottom runs through the arc's rightmost point up to
            // the top, cutting a concave half circle into the mask.
            path.arcTo(
                    new RectF(
                            left - halfHeight, mRectF.top,
                            left + halfHeight, mRectF.bottom
                    ),
                    90,
                    -180,
                    false
            );
            path.close();
            
            canvas.drawPath(path, getBgPaint());
        }
    }
    
    public int getBgColor() {
        return bgColor;
    }
    
    /**
     * Creates the fill paint lazily on first use, then returns the same instance every time.
     */
    public Paint getBgPaint() {
        // The colour is copied into the paint when the paint is first created; setBgColor updates it.
        if (bgPaint == null) {
            bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setAntiAlias(true);
            bgPaint.setColor(this.bgColor);
        }
        return bgPaint;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Segments are drawn before the value mask so the mask can cover them; swapping these
        // calls would hide the mask under the segments.
        drawSegmentsBg(canvas);
        drawSegmentsValue(canvas);
    }
    
    public void setBarHeight(int barHeight) {
        this.barHeight = barHeight;
        invalidate();
        requestLayout();
    }
    
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        // Going through getBgPaint creates the paint if it does not exist yet, so the new colour
        // reaches both the field and the paint.
        getBgPaint().setColor(bgColor);
        invalidate();
    }
    
    public void setSegments(List<Segment> segments) {
        this.segments = segments;
        invalidate();
        requestLayout();
    }
    
    public void setShowDescriptionText(boolean showDescriptionText) {
        this.showDescriptionText = showDescriptionText;
        invalidate();
        requestLayout();
    }
    
    public void setValue(Float value) {
        this.value = value;
        invalidate();
        requestLayout();
    }
    
    public void setValue(Float value, boolean animate) {
        // The zero is replaced at once by the delegated setValue, which also requests the redraw.
        this.value = 0f;
        setValue(value);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        
        // The rectangle spans the whole measured view from the origin; both drawing methods read
        // it, so onDraw depends on this having run first.
        mRectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
