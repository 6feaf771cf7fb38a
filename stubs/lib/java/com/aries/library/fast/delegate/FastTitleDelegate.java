/*
 * Replacement for FastLib's FastTitleDelegate (com.aries.library.fast), which no registry serves:
 * finds the layout's TitleBarView, gives an activity's bar a back arrow and its label, then lets
 * the screen set it up.
 */
package com.aries.library.fast.delegate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.aries.library.fast.R;
import com.aries.library.fast.i.IFastTitleView;
import com.aries.library.fast.util.FindViewUtil;
import com.aries.ui.view.title.TitleBarView;

public class FastTitleDelegate {

    public static TitleBarView setUp(View rootView, IFastTitleView view, Activity activity) {
        TitleBarView titleBar = FindViewUtil.getTargetView(rootView, R.id.titleBar_headFastLib, TitleBarView.class);
        if (titleBar == null) {
            return null;
        }
        if (activity != null) {
            titleBar.setLeftTextDrawable(R.drawable.fast_ic_back)
                    .setOnLeftTextClickListener(v -> activity.onBackPressed());
            CharSequence label = activity.getTitle();
            CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
            if (!TextUtils.equals(label, appName)) {
                titleBar.setTitleMainText(label);
            }
        }
        view.beforeSetTitleBar(titleBar);
        view.setTitleBar(titleBar);
        return titleBar;
    }
}
