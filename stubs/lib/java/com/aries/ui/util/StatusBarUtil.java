/*
 * Replacement for UIWidget's StatusBarUtil (com.aries.ui), which no registry serves: the members
 * the app calls, on the platform's own window flags.
 */
package com.aries.ui.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtil {

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isSupportStatusBarFontChange() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static int setStatusBarLightMode(Activity activity) {
        return setLightFlag(activity, true);
    }

    public static int setStatusBarDarkMode(Activity activity) {
        return setLightFlag(activity, false);
    }

    private static int setLightFlag(Activity activity, boolean light) {
        if (!isSupportStatusBarFontChange()) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // UIWidget also tries vendor-specific ways and returns 1 or 2 for those; this stub tries
        // only the platform flag, so it gives 3, or 0 below Android 6.0.
        return 3;
    }

    public static void hideStatusBar(Activity activity, boolean hide) {
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
