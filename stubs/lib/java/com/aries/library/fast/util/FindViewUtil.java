/*
 * Replacement for FastLib's FindViewUtil (com.aries.library.fast), which no registry serves:
 * finds the view with an id when it has the wanted type, otherwise the first view of that type.
 */
package com.aries.library.fast.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

public class FindViewUtil {

    public static <T extends View> T getTargetView(View root, @IdRes int id, Class<T> type) {
        View view = root.findViewById(id);
        return type.isInstance(view) ? type.cast(view) : getTargetView(root, type);
    }

    private static <T extends View> T getTargetView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T target = getTargetView(group.getChildAt(i), type);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }
}
