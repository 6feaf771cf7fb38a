/*
 * Replacement for FastLib's FastFileUtil (com.aries.library.fast), which no registry serves:
 * size and clearing of the app's cache folders.
 */
package com.aries.library.fast.util;

import android.content.Context;

import com.aries.library.fast.FastManager;

import java.io.File;
import java.text.DecimalFormat;

public class FastFileUtil {

    private static File[] cacheDirs() {
        Context context = FastManager.getInstance().getApplication();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += size(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }

    public static String getCacheFolderSize() {
        double size = 0;
        for (File dir : cacheDirs()) {
            size += size(dir);
        }
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return new DecimalFormat("0.##").format(size) + units[unit];
    }

    public static void clearCache() {
        for (File dir : cacheDirs()) {
            deleteContents(dir);
        }
    }
}
