/*
 * Draws one pale column per label with heights rising from the first to the last and its label
 * below, highlighting the selected index in the tab colour. setData and subclasses supply labels
 * and selection through setColumns, which redraws; with no labels nothing is drawn.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.PartResultsEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A column per kind, rising from the first kind to the last, with the report's kind highlighted:
 * here the dry to oily skin types.
 */
public class SkinColumnarChart extends View {
    private String[] labels = new String[0];
    private int selected = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkinColumnarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BaseViewHolder holder, PartResultsEntity item) {
        // The item's type, parsed to an int, is the column to highlight; a value outside the
        // labels' range highlights none.
        setColumns(getResources().getStringArray(R.array.arrays_dry_oily_types), PubFuncUtil.parseInt(item.getType()));
    }

    protected void setColumns(String[] labels, int selected) {
        this.labels = labels;
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = labels.length;
        if (n == 0) {
            return;
        }
        float slot = (float) getWidth() / n;
        // Reserves 1.6 text heights at the bottom for labels; columns stand on maxHeight.
        float textHeight = textPaint.getTextSize() * 1.6f;
        float maxHeight = getHeight() - textHeight;
        int highlight = ContextCompat.getColor(getContext(), R.color.colorTabSelected);
        for (int i = 0; i < n; i++) {
            // Heights grow linearly to 90% of maxHeight: with 4 columns the first is 22.5% tall
            // (top at 0.775 of maxHeight) and the last 90%.
            float top = maxHeight * (1 - (i + 1f) / n * 0.9f);
            paint.setColor(i == selected ? highlight : Color.parseColor("#FFDCE9"));
            // Each column fills the middle half of its equal slot.
            canvas.drawRect(slot * i + slot * 0.25f, top, slot * i + slot * 0.75f, maxHeight, paint);
            textPaint.setColor(i == selected ? highlight : Color.parseColor("#999999"));
            canvas.drawText(labels[i], slot * i + slot / 2, getHeight() - textPaint.getTextSize() * 0.4f, textPaint);
        }
    }
}
