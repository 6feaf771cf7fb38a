/*
 * Shows a style's icon and title side by side; each showStyle call looks up the icon by style key
 * through EyebrowConfigUtil.styleOf, sets both views and restarts a 300 ms fade from transparent.
 */
package ai.syrezo.beauty.module.eyebrow.view;

import ai.syrezo.beauty.module.eyebrow.util.EyebrowConfigUtil;
import ai.syrezo.plastic.eyebrow.EyebrowStyle;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aries.library.fast.util.SizeUtil;

/**
 * The picture and name of the style being tried, faded in on each change.
 */
public class EyebrowStyleNameView extends LinearLayout {
    private final ImageView icon;
    private final TextView name;

    public EyebrowStyleNameView(Context context) {
        super(context);
        icon = new ImageView(context);
        addView(icon, new LayoutParams(SizeUtil.dp2px(48), SizeUtil.dp2px(16)));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(18);
        name.setPadding(SizeUtil.dp2px(8), 0, 0, 0);
        addView(name);
    }

    public void showStyle(int styleKey, String title) {
        // An unknown key gives null and resource id 0, which leaves the icon empty.
        EyebrowStyle style = EyebrowConfigUtil.styleOf(styleKey);
        icon.setImageResource(style == null ? 0 : style.getDrawable());
        name.setText(title);
        // Alpha is reset to 0 first, so a quick second call restarts the fade instead of
        // continuing it.
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }
}
