/*
 * Loads a drawable and sets its bounds to its own intrinsic size. setCompoundDrawables draws with
 * the bounds as they are, so this step is needed; a null drawable is returned unchanged.
 */
package com.alnora.baselibrary.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Drawable 工具
 */
public class DrawableUtils {

    /**
     * 取得已按固有尺寸设置 bounds 的 Drawable（可直接用于 setCompoundDrawables）
     */
    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
