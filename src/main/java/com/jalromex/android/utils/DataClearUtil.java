/*
 * Walks the app's internal and external cache directories recursively: getFolderSize adds up file
 * lengths, getFormatSize turns the byte total into text, and deleteContent removes entries
 * depth-first.
 */
package com.jalromex.android.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache: the internal cache dir and, when mounted, the external one.
 */
public class DataClearUtil {

    /**
     * Total cache size as text, e.g. "0.00KB", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache dirs (the dirs themselves stay).
     */
    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContent(context.getExternalCacheDir());
        }
    }

    private static void deleteContent(File dir) {
        // A null dir, such as an unavailable external cache, or a plain file gives null children
        // and ends the recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory;
            // delete failures are ignored.
            deleteContent(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles is null for a plain file, which counts its length, and for an unreadable
            // directory, which counts 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Sizes start in KB: 1310720 bytes is 1280 KB, which is at least 1024, so one division
        // gives 1.25 and unit MB; TB is the largest unit.
        double value = size / 1024;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Rounded half up to two places, so 0 bytes gives "0.00KB".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
