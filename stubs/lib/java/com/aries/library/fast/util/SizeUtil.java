/*
 * Replacement for FastLib's SizeUtil (com.aries.library.fast), which no registry serves:
 * dp/px conversion and screen size from the system display metrics.
 */
package com.aries.library.fast.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class SizeUtil {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
