/*
 * Replacement for FastLib's ToastUtil (com.aries.library.fast), which no registry serves:
 * short toasts on the application context, with an optional gravity.
 */
package com.aries.library.fast.util;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.aries.library.fast.FastManager;

public class ToastUtil {

    public static void show(CharSequence text) {
        show(text, new Builder());
    }

    public static void show(@StringRes int textRes) {
        show(textRes, new Builder());
    }

    public static void show(@StringRes int textRes, Builder builder) {
        show(FastManager.getInstance().getApplication().getText(textRes), builder);
    }

    private static void show(CharSequence text, Builder builder) {
        Context context = FastManager.getInstance().getApplication();
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (builder.mGravity != 0) {
            toast.setGravity(builder.mGravity, 0, 0);
        }
        toast.show();
    }

    public static final class Builder {

        private int mGravity;

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }
    }
}
