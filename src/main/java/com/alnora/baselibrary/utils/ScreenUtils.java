/*
 * Returns the screen width in pixels from the system Resources, so no Context is needed.
 */
package com.alnora.baselibrary.utils;

import android.content.res.Resources;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
