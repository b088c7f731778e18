/*
 * Detects the navigation bar by comparing the full display size with the size apps can use, and
 * reads the bar's height from the framework dimension resource.
 */
package com.alnora.baselibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 底部虚拟导航栏
 */
public class NavigationBarUtils {

    /**
     * 是否显示了虚拟导航栏（屏幕实际高度大于可用高度）
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // Width is compared too, so a bar at the side in landscape is also detected.
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }

    /**
     * 虚拟导航栏高度（px）
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns the resource height even when the bar is hidden; it returns 0 only when the
        // dimension is not found.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
