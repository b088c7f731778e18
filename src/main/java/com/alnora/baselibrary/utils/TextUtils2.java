/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package com.alnora.baselibrary.utils;

/**
 * 字符串判断
 */
public class TextUtils2 {

    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
