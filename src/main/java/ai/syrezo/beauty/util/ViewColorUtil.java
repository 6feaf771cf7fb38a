/*
 * Fades a view and all of its descendants to black or white at one alpha, so title bar content can
 * follow the bar's opacity. Each view is handled by itself and then recursed into when it is a
 * ViewGroup.
 */
package ai.syrezo.beauty.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

/**
 * 随标题栏透明度一起渐变一组视图的颜色（含子视图）
 */
public class ViewColorUtil {
    private static final ViewColorUtil sInstance = new ViewColorUtil();

    public static ViewColorUtil getInstance() {
        return sInstance;
    }

    /**
     * @param isLight        浅色标题栏用黑色，否则用白色
     * @param tintImage      图片也着色
     * @param fadeBackground 背景也随 alpha 变化
     */
    public void changeColor(View view, int alpha, boolean isLight, boolean tintImage, boolean fadeBackground) {
        // Alpha must be 0 to 255, or ColorUtils throws. For example, alpha 128 with isLight set
        // gives 0x80000000, half-transparent black.
        int color = ColorUtils.setAlphaComponent(isLight ? Color.BLACK : Color.WHITE, alpha);
        // TextView subclasses such as buttons get text colour; images are tinted only when
        // tintImage is set.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (tintImage && view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        }
        if (fadeBackground && view.getBackground() != null) {
            // mutate() stops the alpha change from reaching other views that share the same
            // drawable state.
            view.getBackground().mutate().setAlpha(alpha);
        }
        // Groups are recoloured themselves as well, and then each child is handled the same way.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeColor(group.getChildAt(i), alpha, isLight, tintImage, fadeBackground);
            }
        }
    }
}
