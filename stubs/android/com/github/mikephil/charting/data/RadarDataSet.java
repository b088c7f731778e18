// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// one radar series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * One series of a radar chart.
 */
public class RadarDataSet extends LineRadarDataSet<RadarEntry> implements IRadarDataSet {

    public RadarDataSet(List<RadarEntry> yVals, String label) {
        super(yVals, label);
    }

    /**
     * Not drawn: the stand-in marks no highlight.
     */
    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }
}
