/*
 * Measures and empties cache folders by walking them recursively. getFolderSize sums file lengths
 * down the tree, and formatSize turns that byte total into text with a unit. deleteContents
 * empties each folder depth-first. A null or missing folder counts as zero bytes and is skipped
 * when clearing.
 */
package com.zalvaro.tbk.uitil;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache: the internal cache folder and, when external storage is
 * mounted, the external one.
 */
public class CacheUtil {

    /**
     * The size as text, for example "0K", "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes what the cache folders hold; the folders themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir can return null even when storage reads mounted; that case counts as
        // zero.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        // listFiles gives null on an I/O error; such a folder then adds nothing.
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // A directory is emptied before its own delete, because File.delete fails on a
                // non-empty directory.
                deleteContents(child);
            }
            // The result of delete is ignored, so anything that cannot be deleted stays and still
            // counts toward the size.
            child.delete();
        }
    }

    private static String formatSize(long size) {
        double kiloByte = size / 1024.0;
        // Anything under 1024 bytes, including zero, shows as "0K", a different suffix from the
        // "KB" used above it.
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Rounded half up to two places, which always prints two decimals: 1536 bytes give
            // 1.5, shown as "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Gigabytes are the largest unit; bigger totals just give a larger number before "GB".
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
