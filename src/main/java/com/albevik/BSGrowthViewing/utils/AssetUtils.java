/*
 * Reads a text file from the app's assets as UTF-8, or returns an empty string if it can't be
 * read.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;

import com.alnora.baselibrary.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * assets 文件读取
 */
public class AssetUtils {

    /**
     * 以 UTF-8 读出 assets 中的文本文件；读不到时返回空字符串
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // All chunks are collected before decoding, so a multi-byte UTF-8 character split
            // across two 4 KB reads still decodes correctly.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtils.error(e);
            // Because of this, a missing file and an empty file both come back as "".
            return "";
        } finally {
            // The stream is closed even after a failed read; errors from close itself are dropped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
