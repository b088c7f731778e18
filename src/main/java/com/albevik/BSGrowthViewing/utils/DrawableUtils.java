/*
 * Looks up a display name for a star level from the level_names string array.
 */
package com.albevik.BSGrowthViewing.utils;

import android.content.Context;

import com.albevik.BSGrowthViewing.R;

/**
 * 星级等级
 */
public class DrawableUtils {

    /**
     * 等级名称；等级 0 按 1 级，超过最高级按最高级（与等级背景图 img_level_1..15 一致）
     */
    public static String getLevelName(Context context, int level) {
        String[] names = context.getResources().getStringArray(R.array.level_names);
        // The level is clamped into 1..names.length and then made zero-based: level 0 or below
        // gives index 0, and level 20 with 15 names gives index 14. The array must not be empty.
        int index = Math.max(1, Math.min(level, names.length)) - 1;
        return names[index];
    }
}
