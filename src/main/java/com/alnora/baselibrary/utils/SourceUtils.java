/*
 * Always returns the same fixed platform name.
 */
package com.alnora.baselibrary.utils;

/**
 * 请求来源
 */
public class SourceUtils {

    /**
     * 客户端平台
     */
    public static String getSource() {
        return "Android";
    }
}
