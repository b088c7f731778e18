// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// holds the gesture kinds; the stand-in's charts handle taps themselves (Chart.onTouchEvent).
package com.github.mikephil.charting.listener;

/**
 * Touch handling of a chart.
 */
public abstract class ChartTouchListener {

    public enum ChartGesture {
        SINGLE_TAP
    }
}
