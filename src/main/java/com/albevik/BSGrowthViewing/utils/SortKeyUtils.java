/*
 * Turns text into a lowercase sort key, one output character per input character, so keys compare
 * as plain strings. ASCII characters are lowercased directly. Other characters go through initial,
 * which encodes them as GB2312 and looks up a letter by the range the two-byte code falls in.
 */
package com.albevik.BSGrowthViewing.utils;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 排序键：汉字换成拼音首字母（小写），字母转小写，其他字符不变。
 * 例："张三" → "zs"，"Tom李" → "toml"。
 * 首字母按 GB2312 一级汉字的编码区间求出（一级汉字按拼音排列）；二级汉字没有拼音顺序，保留原字。
 */
public class SortKeyUtils {

    /**
     * GB2312 一级汉字中各首字母的起始编码，与 LETTERS 一一对应
     */
    private static final int[] STARTS = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6,
            0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1
    };
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();
    /**
     * 一级汉字的最后一个编码
     */
    private static final int LEVEL_ONE_END = 0xD7F9;

    public static String getSortKey(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                key.append(Character.toLowerCase(c));
            } else {
                key.append(initial(c));
            }
        }
        // The final lowercase also covers characters that initial returned unchanged.
        return key.toString().toLowerCase(Locale.ROOT);
    }

    private static char initial(char c) {
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        // Any character that does not encode to exactly two bytes keeps its original form.
        if (bytes.length != 2) {
            return c;
        }
        // Bytes are masked with 0xFF because Java bytes are signed; bytes 0xB0 and 0xA1 give
        // 0xB0A1, equal to STARTS[0], which maps to 'a'.
        int code = ((bytes[0] & 0xFF) << 8) | (bytes[1] & 0xFF);
        if (code < STARTS[0] || code > LEVEL_ONE_END) {
            return c;
        }
        // Scanning from the end returns the largest start not above the code, which is the range
        // containing it.
        for (int i = STARTS.length - 1; i >= 0; i--) {
            if (code >= STARTS[i]) {
                return LETTERS[i];
            }
        }
        return c;
    }
}
