/*
 * Draws a horizontal rounded bar whose filled part is progress divided by the maximum, plus an
 * optional vertical tick at the average's share of the same maximum. Each setter stores its value
 * and calls invalidate(), so onDraw recomputes every position from the current padding and size.
 * ratio() clamps each share to 0..1, so out-of-range values pin to either end. onMeasure asks for
 * a fixed 16dp height plus padding and leaves the width to the parent.
 */
package com.albevik.BSGrowthViewing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 横向进度条：按 进度/最大值 填色，并在 平均值/最大值 处画一条竖线刻度（如本人与年级平均对比）
 */
public class TickProgressView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Default maximum. A zero or negative maximum makes ratio() return 0, so nothing fills and the
     * tick sits at the left edge.
     */
    private float maxProgress = 100f;
    private float progress;
    /**
     * Negative means no tick, so the default -1 keeps the tick hidden until a non-negative value
     * is set.
     */
    private float averageProgress = -1f;

    public TickProgressView(Context context) {
        this(context, null);
    }

    public TickProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setColor(Color.parseColor("#7ED321"));
        tickPaint.setColor(Color.parseColor("#F5A623"));
        tickPaint.setStrokeWidth(DimenUtils.dp2px(2));
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * 平均值刻度的位置（负数不画）
     */
    public void setAverageProgress(float averageProgress) {
        this.averageProgress = averageProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 16dp plus vertical padding unless the parent's spec is EXACTLY, or
        // AT_MOST with a smaller size.
        int height = resolveSize(DimenUtils.dp2px(16) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        // The bar takes the middle half of the content height: 16dp of content gives a bar from
        // 4dp to 12dp. The tick drawn later spans the full content height, so it sticks out above
        // and below the bar.
        float barTop = top + (bottom - top) / 4f;
        float barBottom = bottom - (bottom - top) / 4f;
        // A corner radius of half the bar height gives fully round ends.
        float corner = (barBottom - barTop) / 2f;
        rect.set(left, barTop, right, barBottom);
        canvas.drawRoundRect(rect, corner, corner, trackPaint);
        float width = right - left;
        // Progress 30 of max 100 on a 200px track fills 60px. The track drawn just before stays
        // visible to the right of the fill.
        rect.set(left, barTop, left + width * ratio(progress), barBottom);
        canvas.drawRoundRect(rect, corner, corner, progressPaint);
        if (averageProgress >= 0) {
            float x = left + width * ratio(averageProgress);
            canvas.drawLine(x, top, x, bottom, tickPaint);
        }
    }

    private float ratio(float value) {
        if (maxProgress <= 0) {
            return 0;
        }
        // The share is clamped: 150/100 gives 1 and -20/100 gives 0.
        return Math.max(0, Math.min(1f, value / maxProgress));
    }
}
