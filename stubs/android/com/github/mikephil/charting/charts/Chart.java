// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// the base of the chart views: keeps the data, draws it (each chart its own plain onDraw) and turns a tap
// into OnChartValueSelectedListener.onValueSelected(entry, highlight). Animations are not played.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * A chart view. A tap picks the entry under the finger; performClick() picks the first entry.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected XAxis mXAxis = new XAxis();
    protected Legend mLegend = new Legend();
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /**
     * Removes the data; the chart draws nothing until new data is set.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    /**
     * The entry drawn at the given point, or null.
     */
    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mGestureListener != null)
                    mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                return true;
            case MotionEvent.ACTION_UP:
                if (mGestureListener != null) {
                    mGestureListener.onChartSingleTapped(event);
                    mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
                }
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
                return true;
            default:
                return true;
        }
    }

    /**
     * A click (e.g. from a test or accessibility) selects the first entry of the first data set.
     */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        Highlight first = null;
        if (mData != null && mData.getDataSetCount() > 0 && mData.getDataSetByIndex(0).getEntryCount() > 0) {
            Entry e = mData.getDataSetByIndex(0).getEntryForIndex(0);
            first = new Highlight(this instanceof PieChart || this instanceof RadarChart ? 0 : e.getX(), e.getY(), 0);
        }
        highlightValue(first);
        return handled;
    }

    /**
     * Tells the selection listener which entry the highlight names (or that none was picked).
     */
    public void highlightValue(Highlight high) {
        if (mSelectionListener == null) return;
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null || !mData.getDataSetByIndex(high.getDataSetIndex()).isHighlightEnabled()) {
            mSelectionListener.onNothingSelected();
        } else {
            mSelectionListener.onValueSelected(e, high);
        }
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /**
     * Height taken by the legend at the top (0 when it is disabled or there is nothing to show).
     */
    protected float drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData == null) return 0f;
        float x = dp(4), size = dp(10), rowHeight = dp(16);
        boolean any = false;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(11));
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().length() == 0) continue;
            any = true;
            mPaint.setColor(set.getColor(0));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + size / 2, rowHeight / 2, size / 2, mPaint);
            } else {
                canvas.drawRect(x, rowHeight / 2 - size / 2, x + size, rowHeight / 2 + size / 2, mPaint);
            }
            x += size + dp(4);
            mPaint.setColor(0xFF333333);
            canvas.drawText(set.getLabel(), x, rowHeight / 2 + dp(4), mPaint);
            x += mPaint.measureText(set.getLabel()) + dp(10);
        }
        return any ? rowHeight : 0f;
    }

    /**
     * Draws text centred on (x, y).
     */
    protected void drawCenteredText(Canvas canvas, String text, float x, float y, int color, float sizeDp) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mPaint.setTextSize(dp(sizeDp));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y + dp(sizeDp) / 3, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
    }
}
