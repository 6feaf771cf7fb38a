/*
 * A centered, light-colored note added as the footer of the list of startable tracking items.
 */
package ai.syrezo.beauty.module.track.view;

import ai.syrezo.beauty.R;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * 未开启追踪时的底部说明
 */
public class SkinTrackInitFooterView extends AppCompatTextView {

    public SkinTrackInitFooterView(Context context) {
        super(context);
        // Equal padding on all four sides, half the dp_title_height dimension in pixels.
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_title_height) / 2;
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(ContextCompat.getColor(context, R.color.colorTextLight));
        setText(R.string.label_track_init_footer);
    }
}
