/*
 * Replacement for FastLib's LoggerManager (com.aries.library.fast), which no registry serves:
 * logging through android.util.Log.
 */
package com.aries.library.fast.manager;

import android.util.Log;

public class LoggerManager {

    private static final String TAG = "FastLib";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
