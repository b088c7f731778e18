/*
 * Colors the status bar on Lollipop and later. From Marshmallow it also switches the icons between
 * light and dark; older versions are left untouched. setStatusBar passes the theme's colorPrimary
 * to setColor, and setColorWithAlpha darkens the color first.
 */
package com.alnora.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnora.baselibrary.R;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * 默认状态栏：主题的 colorPrimary
     */
    public static void setStatusBar(Activity activity) {
        TypedValue value = new TypedValue();
        // Nothing changes if the theme has no colorPrimary.
        if (activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            setColor(activity, value.data, false);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param lightStatusBar 为 true 时状态栏文字、图标用深色
     */
    public static void setColor(Activity activity, int color, boolean lightStatusBar) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag must be cleared and system bar backgrounds enabled, or
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            // Existing flags are kept; only the light-status-bar bit is set or cleared.
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    /**
     * 设置状态栏颜色并加深
     *
     * @param alpha 0~255，叠加的黑色透明度
     */
    public static void setColorWithAlpha(Activity activity, int color, int alpha, boolean lightStatusBar) {
        // Each channel is scaled toward black. Alpha 51 gives a = 0.8, so red 200 becomes 160 +
        // 0.5, which casts to 160. Color.rgb makes the result fully opaque.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        setColor(activity, Color.rgb(red, green, blue), lightStatusBar);
    }
}
