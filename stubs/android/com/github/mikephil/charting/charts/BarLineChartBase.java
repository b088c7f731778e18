// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the x/y plot area shared by the bar and line charts: value-to-pixel mapping and the x-axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart with an x axis and y axes.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();

    /** Plot area and value ranges, set by {@link #computePlot(Canvas)} before each draw or hit test. */
    protected float mLeft, mTop, mRight, mBottom, mXMin, mXMax, mYMin, mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Extra room on each side of the data's x range (half a bar for bar charts).
     */
    protected abstract float xPadding();

    /**
     * Computes the plot area and ranges; draws the legend when a canvas is given. False when there
     * is nothing to plot.
     */
    protected boolean computePlot(Canvas canvas) {
        if (mData == null || getWidth() == 0 || getHeight() == 0) return false;
        float legendHeight = canvas != null ? drawLegend(canvas) : (mLegend.isEnabled() ? dp(16) : 0f);
        mLeft = dp(8);
        mRight = getWidth() - dp(8);
        mTop = legendHeight + dp(8);
        mBottom = getHeight() - (mXAxis.isEnabled() ? dp(20) : dp(8));
        mXMin = mXAxis.isAxisMinCustom() ? mXAxis.getAxisMinimum() : mData.getXMin() - xPadding();
        mXMax = mXAxis.isAxisMaxCustom() ? mXAxis.getAxisMaximum() : mData.getXMax() + xPadding();
        if (mXMax <= mXMin) mXMax = mXMin + 1f;
        mYMin = Math.min(0f, mData.getYMin());
        mYMax = Math.max(0f, mData.getYMax());
        if (mYMax <= mYMin) mYMax = mYMin + 1f;
        return mRight > mLeft && mBottom > mTop;
    }

    protected float toPixelX(float x) {
        return mLeft + (x - mXMin) / (mXMax - mXMin) * (mRight - mLeft);
    }

    protected float toPixelY(float y) {
        return mBottom - (y - mYMin) / (mYMax - mYMin) * (mBottom - mTop);
    }

    /**
     * One label per granularity step under the plot, text from the x axis' formatter. Centred
     * labels sit half a step further, between two steps.
     */
    protected void drawXLabels(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float offset = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        float first = (float) Math.ceil((mXMin - offset) / step) * step + offset;
        int drawn = 0;
        for (float v = first; v <= mXMax && drawn < 100; v += step, drawn++) {
            drawCenteredText(canvas, mXAxis.getFormattedLabel(v), toPixelX(v), mBottom + dp(10), 0xFF666666, 10f);
        }
    }
}
