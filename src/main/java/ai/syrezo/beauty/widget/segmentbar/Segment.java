/*
 * One band of a segmented bar on a 0 to 100 scale. Its bounds are divided by 100 to give fractions
 * that SegmentedBarView multiplies by its width. It also holds the band's label and fill paint.
 */
package ai.syrezo.beauty.widget.segmentbar;

import android.graphics.Paint;

/**
 * One band of a segmented bar on the 0 to 100 scale: its range, label and colour.
 */
public class Segment {
    private final float minValue;
    private final float maxValue;
    private final String description;
    private final Paint paint;

    public Segment(float minValue, float maxValue, String description, int color) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.description = description;
        // The paint is built once here and reused for every draw.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    public String getDescription() {
        return description;
    }

    public Paint getPaint() {
        return paint;
    }

    public float getPercentForSegment() {
        // Example: a band from 20 to 50 gives 0.3 of the bar.
        return (maxValue - minValue) / 100f;
    }

    public float getPercentForMinValue() {
        return minValue / 100f;
    }

    public float getPercentForMaxValue() {
        return maxValue / 100f;
    }
}
