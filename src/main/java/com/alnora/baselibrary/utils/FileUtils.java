/*
 * Returns the external storage root path with a trailing separator, so file names can be appended
 * directly.
 */
package com.alnora.baselibrary.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

    /**
     * 外部存储根目录，以分隔符结尾
     */
    public static String getSdCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
    }
}
