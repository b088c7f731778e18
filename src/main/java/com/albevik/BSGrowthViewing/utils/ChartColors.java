/*
 * Turns ten fixed hex colours into ARGB ints on every call, so each chart gets a fresh list it may
 * reorder or trim without affecting others.
 */
package com.albevik.BSGrowthViewing.utils;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表配色：各数据集、饼图各块依次取色
 */
public class ChartColors {

    private static final String[] COLORS = {
            "#4A90E2", "#F5A623", "#7ED321", "#D0021B", "#9013FE",
            "#50E3C2", "#F8E71C", "#8B572A", "#417505", "#BD10E0"
    };

    /**
     * 颜色列表（每次新建，调用方可修改）
     */
    public static List<Integer> getColors() {
        List<Integer> colors = new ArrayList<>();
        for (String color : COLORS) {
            colors.add(Color.parseColor(color));
        }
        return colors;
    }
}
