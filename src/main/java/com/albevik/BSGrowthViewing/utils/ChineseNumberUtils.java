/*
 * Converts a non-negative int to its Chinese numeral for course and unit labels.
 */
package com.albevik.BSGrowthViewing.utils;

/**
 * 课次、单元名用的中文数字：0 到 99 写成中文（如 12 → 十二），100 及以上照写阿拉伯数字
 */
public class ChineseNumberUtils {

    private static final String DIGITS = "零一二三四五六七八九";

    public static String toChinese(int number) {
        if (number < 10) {
            // number must be at least 0; a negative index makes charAt throw.
            return String.valueOf(DIGITS.charAt(number));
        }
        if (number < 100) {
            int tens = number / 10;
            int ones = number % 10;
            // The tens digit is dropped for 10–19: 10 gives 十, 15 gives 十五, 20 gives 二十, 35 gives
            // 三十五.
            return (tens > 1 ? String.valueOf(DIGITS.charAt(tens)) : "") + "十"
                    + (ones > 0 ? String.valueOf(DIGITS.charAt(ones)) : "");
        }
        return String.valueOf(number);
    }
}
