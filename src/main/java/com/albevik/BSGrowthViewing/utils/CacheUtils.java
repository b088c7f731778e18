/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. The singleton holds no state.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存：内部和外部缓存目录（图片缓存也在其中）
 */
public class CacheUtils {

    private static CacheUtils instance;

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    /**
     * 缓存大小，如 "0B"、"12.5KB"、"3.2MB"
     */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable; sizeOf counts
        // null as 0.
        long size = sizeOf(context.getCacheDir());
        size += sizeOf(context.getExternalCacheDir());
        return format(size);
    }

    /**
     * 删除缓存目录中的所有文件（目录本身保留）
     */
    public void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    /**
     * Uses 1024-based units with one decimal place: 1023 gives "1023B", 1536 gives "1.5KB" and
     * 3,355,443 gives "3.2MB". Locale.ROOT keeps the decimal point as '.'.
     */
    static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.ROOT, "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.ROOT, "%.1fMB", mb);
        }
        return String.format(Locale.ROOT, "%.1fGB", mb / 1024.0);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, which then counts as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete only removes empty
                // directories; failed deletes are ignored, so those files stay.
                deleteChildren(child);
            }
            child.delete();
        }
    }
}
