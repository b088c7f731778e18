// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// bars: one rectangle per entry in its data set's colours, values above the bars, x labels below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * A bar chart; groupBars places the series side by side.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (mData == null) return;
        mData.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        return mData.getBarWidth() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computePlot(canvas)) return;
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                float top = toPixelY(Math.max(0f, e.getY())), bottom = toPixelY(Math.min(0f, e.getY()));
                canvas.drawRect(toPixelX(e.getX() - half), top, toPixelX(e.getX() + half), bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawCenteredText(canvas, set.getValueFormatter().getFormattedValue(e.getY(), e, mData.getDataSets().indexOf(set)),
                            toPixelX(e.getX()), top - dp(6), set.getValueTextColor(), set.getValueTextSize());
                }
            }
        }
        drawXLabels(canvas);
    }

    /**
     * The bar whose column holds x.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!computePlot(null)) return null;
        float half = mData.getBarWidth() / 2f;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                // A touch in the gap between bars gives null in this stub, unlike the library,
                // which highlights the nearest bar within its maximum highlight distance.
                if (x >= toPixelX(e.getX() - half) && x <= toPixelX(e.getX() + half)) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }
}
