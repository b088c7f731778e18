// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// turns an axis value into the label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats the labels of an axis.
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
