// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the left and right y axes of the bar chart.
package com.github.mikephil.charting.components;

/**
 * A y axis (left or right).
 */
public class YAxis extends AxisBase {
}
