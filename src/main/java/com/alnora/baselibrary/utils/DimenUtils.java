/*
 * Converts dp to pixels using the system display density.
 */
package com.alnora.baselibrary.utils;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DimenUtils {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds the result: 10dp at density 2.75 is 27.5 + 0.5, which
        // gives 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
