/*
 * Reuses the columnar chart's drawing with four fixed wrinkle levels from string resources.
 */
package ai.syrezo.beauty.module.skin.view;

import ai.syrezo.beauty.R;
import ai.syrezo.beauty.entity.ProblemsEntity;
import ai.syrezo.beauty.util.PubFuncUtil;

import android.content.Context;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The columnar chart of the wrinkle levels, none to heavy.
 */
public class ZhouwenColumnarChart extends SkinColumnarChart {

    public ZhouwenColumnarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataForZhouwen(BaseViewHolder holder, ProblemsEntity item) {
        // Columns run none, light, middle, heavy, so a type parsing to 0 highlights the none
        // column and 3 the heavy one; other values highlight no column.
        setColumns(new String[]{getContext().getString(R.string.label_level_none), getContext().getString(R.string.label_level_light),
                getContext().getString(R.string.label_level_middle), getContext().getString(R.string.label_level_weight)},
                PubFuncUtil.parseInt(item.getType()));
    }
}
