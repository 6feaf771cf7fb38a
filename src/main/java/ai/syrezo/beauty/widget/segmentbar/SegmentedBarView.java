/*
 * Draws a horizontal level bar. The segments fill a band placed below room for the marker. Labels
 * can be centred under each segment, and the marker is a circle on a stem over the value. All
 * sizes are in dp scaled by density. Each setter triggers a redraw.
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
 * A level bar: the segments side by side (rounded at both ends in the sample style), their labels
 * below and a marker over the value.
 */
public class SegmentedBarView extends View {
    private List<Segment> segments;
    /**
     * A null value means no marker is drawn.
     */
    private Float value;
    private boolean userSampleSegmented;
    private boolean showDescriptionText;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        markerPaint.setColor(Color.parseColor("#333333"));
    }

    public void setUserSampleSegmented(boolean userSampleSegmented) {
        this.userSampleSegmented = userSampleSegmented;
        invalidate();
    }

    public void setShowDescriptionText(boolean showDescriptionText) {
        this.showDescriptionText = showDescriptionText;
        invalidate();
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
        invalidate();
    }

    public void setValue(Float value, boolean animate) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segments == null || segments.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The marker's size unit is 6dp. The bar starts two units down, leaving room for the
        // circle above it.
        float marker = 6 * density;
        float barTop = marker * 2;
        float barHeight = 10 * density;
        float width = getWidth();
        RectF bar = new RectF(0, barTop, width, barTop + barHeight);
        canvas.save();
        if (userSampleSegmented) {
            Path round = new Path();
            // Clipping to a rounded rectangle with a radius of half the bar height gives each end
            // of the bar a semicircle.
            round.addRoundRect(bar, barHeight / 2, barHeight / 2, Path.Direction.CW);
            canvas.clipPath(round);
        }
        for (Segment segment : segments) {
            // Example, width 300 with a band from 20 to 50: it fills x 60 to 150. Parts of the
            // range that no segment covers stay empty.
            RectF r = new RectF(width * segment.getPercentForMinValue(), bar.top, width * segment.getPercentForMaxValue(), bar.bottom);
            canvas.drawRect(r, segment.getPaint());
        }
        // Restoring removes the clip before the labels and marker are drawn, so they are not cut
        // off.
        canvas.restore();
        if (showDescriptionText) {
            for (Segment segment : segments) {
                // Labels are centred under their band; 60 to 150 puts the label at x 105.
                float x = width * (segment.getPercentForMinValue() + segment.getPercentForMaxValue()) / 2;
                // The baseline is one text height plus 4dp below the bar, so the text sits just
                // under it.
                canvas.drawText(segment.getDescription(), x, bar.bottom + textPaint.getTextSize() + 4 * density, textPaint);
            }
        }
        if (value != null) {
            // x is clamped to one marker unit from either edge. With density 2 and width 300 the
            // unit is 12, so a value of 2 gives 6, moved to 12, and 50 gives 150.
            float x = Math.max(marker, Math.min(width - marker, width * value / 100f));
            canvas.drawCircle(x, marker, marker * 0.8f, markerPaint);
            // A stem 2dp wide runs from the circle's centre down to the bottom of the bar.
            canvas.drawRect(x - density, marker, x + density, bar.bottom, markerPaint);
        }
    }
}
