// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the x axis; bar and line charts draw its labels below the plot.
package com.github.mikephil.charting.components;

/**
 * The x axis.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /**
     * Not used: bar and line charts always draw the labels below the plot.
     */
    public void setPosition(XAxisPosition pos) {
    }
}
