// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// lines: a polyline with circles per data set, x labels below.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * A line chart.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float xPadding() {
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only line segments, circles and x labels are drawn. MPAndroidChart also draws value
        // texts, y-axis labels and grid lines by default.
        if (!computePlot(canvas)) return;
        for (ILineDataSet set : mData.getDataSets()) {
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i > 0) {
                    Entry p = set.getEntryForIndex(i - 1);
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setColor(set.getColor(0));
                    canvas.drawLine(toPixelX(p.getX()), toPixelY(p.getY()), toPixelX(e.getX()), toPixelY(e.getY()), mPaint);
                }
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), dp(set.getCircleRadius()), mPaint);
            }
        }
        mPaint.setStrokeWidth(0f);
        drawXLabels(canvas);
    }

    /**
     * The point nearest to (x, y) within 24dp.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!computePlot(null)) return null;
        Highlight best = null;
        double bestDistance = dp(24);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(toPixelX(e.getX()) - x, toPixelY(e.getY()) - y);
                if (d <= bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }
}
