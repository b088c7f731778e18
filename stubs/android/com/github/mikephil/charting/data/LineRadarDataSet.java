// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the line and fill settings shared by line and radar data sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

/**
 * Line width, fill and highlight settings of line and radar series.
 */
public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T> {

    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private boolean mDrawFilled = false;

    public LineRadarDataSet(List<T> yVals, String label) {
        super(yVals, label);
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    /**
     * Line width, limited to 0.2..10 as in the library.
     */
    public void setLineWidth(float width) {
        if (width < 0.2f) width = 0.2f;
        if (width > 10.0f) width = 10.0f;
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    /**
     * Not drawn: the stand-in marks no highlight.
     */
    public void setHighLightColor(int color) {
    }

    /**
     * Not drawn: the stand-in marks no highlight.
     */
    public void setDrawHighlightIndicators(boolean enabled) {
    }
}
