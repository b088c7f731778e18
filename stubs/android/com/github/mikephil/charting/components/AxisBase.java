// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the axis settings the app calls; the charts read them back when they draw the labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Settings shared by the x and y axes.
 */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected float mGranularity = 1f;
    protected boolean mCenterAxisLabels = false;
    protected boolean mCustomAxisMin = false;
    protected boolean mCustomAxisMax = false;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;

    /**
     * Not drawn: the stand-in draws no grid lines.
     */
    public void setDrawGridLines(boolean enabled) {
    }

    /**
     * Smallest step between two labels.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /**
     * Not used: the labels always follow the granularity step.
     */
    public void setGranularityEnabled(boolean enabled) {
    }

    /**
     * Not used: there is one label per granularity step.
     */
    public void setLabelCount(int count) {
    }

    /**
     * Labels between two steps instead of on them (used for grouped bars).
     */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    public void setValueFormatter(IAxisValueFormatter f) {
        mAxisValueFormatter = f;
    }

    public IAxisValueFormatter getValueFormatter() {
        return mAxisValueFormatter;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public boolean isAxisMaxCustom() {
        return mCustomAxisMax;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * Text of the label at the given axis value: the formatter's text, or the value itself.
     */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter == null) {
            return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
        return mAxisValueFormatter.getFormattedValue(value, this);
    }
}
