/*
 * A fixed two-line heading built in code: a bold 22 sp title over a plain subtitle, both white
 * with set text and no setters to change them.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The heading over the photo while the face is analysed.
 */
public class EyebrowTitleView extends LinearLayout {

    public EyebrowTitleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("AI眉型分析");
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        addView(title);
        TextView sub = new TextView(context);
        sub.setText("正在分析你的脸型与五官比例");
        sub.setTextColor(Color.WHITE);
        addView(sub);
    }
}
