/*
 * Replacement for FastLib's FastFormatUtil (com.aries.library.fast), which no registry serves:
 * time formatting.
 */
package com.aries.library.fast.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FastFormatUtil {

    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
