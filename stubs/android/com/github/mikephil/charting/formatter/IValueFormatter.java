// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// turns an entry value into the text drawn on the chart. The library's method also takes a
// ViewPortHandler; the stand-in has no view port, so that argument is left out.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Formats the values drawn on the chart.
 */
public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
