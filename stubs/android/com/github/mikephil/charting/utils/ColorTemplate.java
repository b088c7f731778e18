// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the colour palette the app uses.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour palettes.
 */
public class ColorTemplate {

    public static final int[] MATERIAL_COLORS = {
            Color.parseColor("#2ecc71"), Color.parseColor("#f1c40f"),
            Color.parseColor("#e74c3c"), Color.parseColor("#3498db")
    };
}
