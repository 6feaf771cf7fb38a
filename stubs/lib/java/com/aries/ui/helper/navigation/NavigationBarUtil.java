/*
 * Replacement for UIWidget's NavigationBarUtil (com.aries.ui), which no registry serves: the
 * members the app calls.
 */
package com.aries.ui.helper.navigation;

import android.app.Activity;
import android.view.View;

public class NavigationBarUtil {

    private static final int HIDE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void hideNavigationBar(Activity activity, boolean hide) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(hide ? flags | HIDE : flags & ~HIDE);
    }

    public static int getNavigationBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
