// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, not served by any reachable registry):
// a pie: one slice per entry in the data set's colours, an optional hole with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A pie chart. Slices start at the top and run clockwise; their size is the absolute value.
 */
public class PieChart extends Chart<PieData> {

    private CharSequence mCenterText = "";
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawHole = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    private RectF circleBox() {
        float top = mLegend.isEnabled() ? dp(16) : 0f;
        float size = Math.min(getWidth(), getHeight() - top) - dp(8);
        if (size <= 0) return null;
        float cx = getWidth() / 2f, cy = top + (getHeight() - top) / 2f;
        return new RectF(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        drawLegend(canvas);
        RectF box = circleBox();
        if (box == null) return;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float radius = box.width() / 2;
        float angle = 270f;
        // Slices are drawn in full at once, and dragging does not rotate the pie as it does in
        // MPAndroidChart.
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, mPaint);
            if (set.isDrawValuesEnabled() && sweep > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = radius * (mDrawHole ? 0.75f : 0.6f);
                drawCenteredText(canvas, set.getValueFormatter().getFormattedValue(e.getValue(), e, 0),
                        box.centerX() + (float) (r * Math.cos(mid)), box.centerY() + (float) (r * Math.sin(mid)),
                        set.getValueTextColor(), set.getValueTextSize());
            }
            angle += sweep;
        }
        // Only the white hole at half the radius is drawn. MPAndroidChart also draws a translucent
        // ring around the hole and each entry's label on its slice by default; both are left out
        // here.
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(box.centerX(), box.centerY(), radius / 2, mPaint);
            String[] lines = mCenterText.toString().split("\n");
            float lineHeight = dp(16);
            float y = box.centerY() - (lines.length - 1) * lineHeight / 2;
            for (String line : lines) {
                drawCenteredText(canvas, line, box.centerX(), y, mCenterTextColor, 12f);
                y += lineHeight;
            }
        }
    }

    /**
     * The slice under the point; the highlight's x is the slice index.
     */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        RectF box = circleBox();
        if (mData == null || box == null) return null;
        float dx = x - box.centerX(), dy = y - box.centerY();
        if (Math.sqrt(dx * dx + dy * dy) > box.width() / 2) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        float fromTop = ((touchAngle - 270f) % 360f + 360f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            angle += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (fromTop < angle) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
        }
        return null;
    }
}
