// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// a radar: a web of spokes, one (filled) polygon per data set, vertex labels from the x axis' formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * A radar chart; entry i of every series sits on spoke i, the first spoke pointing up.
 */
public class RadarChart extends Chart<RadarData> {

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private int spokes() {
        int n = 0;
        for (IRadarDataSet set : mData.getDataSets()) n = Math.max(n, set.getEntryCount());
        return n;
    }

    private float centerY() {
        float top = mLegend.isEnabled() ? dp(16) : 0f;
        return top + (getHeight() - top) / 2f;
    }

    private float radius() {
        float top = mLegend.isEnabled() ? dp(16) : 0f;
        return Math.min(getWidth(), getHeight() - top) / 2f - dp(24);
    }

    private double angle(int i, int n) {
        return Math.toRadians(-90.0 + 360.0 * i / n);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        drawLegend(canvas);
        int n = spokes();
        float r = radius(), cx = getWidth() / 2f, cy = centerY();
        if (n == 0 || r <= 0) return;
        float max = Math.max(mData.getYMax(), 0f);
        if (max == 0f) max = 1f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(0xFFCCCCCC);
        // Only the spokes and one outer ring are drawn. MPAndroidChart's radar also draws inner
        // web rings and y-axis labels.
        for (int i = 0; i < n; i++) {
            double a = angle(i, n);
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), mPaint);
            double b = angle(i + 1, n);
            canvas.drawLine(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)),
                    cx + (float) (r * Math.cos(b)), cy + (float) (r * Math.sin(b)), mPaint);
        }
        for (IRadarDataSet set : mData.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                double a = angle(i, n);
                float v = Math.max(0f, set.getEntryForIndex(i).getY()) / max * r;
                float px = cx + (float) (v * Math.cos(a)), py = cy + (float) (v * Math.sin(a));
                if (i == 0) path.moveTo(px, py); else path.lineTo(px, py);
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(set.getFillAlpha());
                canvas.drawPath(path, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor(0));
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
        }
        mPaint.setStrokeWidth(0f);
        if (mXAxis.isEnabled()) {
            for (int i = 0; i < n; i++) {
                double a = angle(i, n);
                drawCenteredText(canvas, mXAxis.getFormattedLabel(i), cx + (float) ((r + dp(12)) * Math.cos(a)),
                        cy + (float) ((r + dp(12)) * Math.sin(a)), 0xFF666666, 10f);
            }
        }
    }

    /**
     * The spoke nearest to the touch angle, in the first data set; the highlight's x is the index.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSetCount() == 0) return null;
        int n = spokes();
        if (n == 0) return null;
        double touch = Math.toDegrees(Math.atan2(y - centerY(), x - getWidth() / 2f)) + 90.0;
        int index = (int) Math.round(((touch % 360.0 + 360.0) % 360.0) / (360.0 / n)) % n;
        IRadarDataSet set = mData.getDataSetByIndex(0);
        // Only the first data set is looked at, so a touch on a spoke that only a later set
        // reaches gives null.
        if (index >= set.getEntryCount()) return null;
        return new Highlight(index, set.getEntryForIndex(index).getY(), 0);
    }
}
