/*
 * Draws a circular progress ring with centred text. setProgress sets the value immediately, and
 * setAnimProgress counts up from 0 over 800 ms. Both cancel any running animation first, so only
 * one source writes progress. Every setter invalidates the view, and onDraw recomputes the
 * geometry from the current size and padding. The arc covers progress/max of the circle, clamped
 * to 0..1.
 */
package com.albevik.BSGrowthViewing.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 圆环进度条：灰色底环上按 进度/最大值 画彩色圆弧（从 12 点顺时针），中间一行大字、下面一行小字
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint subTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    /**
     * A max of 0 or less draws no progress arc.
     */
    private int max = 100;
    private int progress;
    private String centerText = "";
    private String subText = "";
    /**
     * Last animator started, kept so the next call can cancel it before it writes progress again.
     */
    private ValueAnimator animator;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float ringWidth = DimenUtils.dp2px(6);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#2E9BF0"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DimenUtils.dp2px(16));
        textPaint.setColor(Color.parseColor("#333333"));
        subTextPaint.setTextAlign(Paint.Align.CENTER);
        subTextPaint.setTextSize(DimenUtils.dp2px(11));
        subTextPaint.setColor(Color.parseColor("#999999"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 直接设置进度
     */
    public void setProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * 从 0 动画到 progress
     */
    public void setAnimProgress(int progress) {
        if (animator != null) {
            animator.cancel();
        }
        // Always starts from 0, not from the current value; getProgress returns the intermediate
        // value while the animation runs.
        animator = ValueAnimator.ofInt(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RoundProgressBar.this.progress = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setSubText(String text) {
        subText = text == null ? "" : text;
        invalidate();
    }

    /**
     * 进度圆弧的颜色
     */
    public void setCricleColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * 中间文字的颜色
     */
    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The ring uses the shorter side of the padded area, so it stays circular in a non-square
        // view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Inset by half the stroke so the stroke stays inside the square. For example, a 100px
        // area with an 18px stroke gives a radius of 41.
        float radius = size / 2f - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Full grey background circle drawn under the progress arc.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // For example, progress 30 with max 120 gives 0.25, a 90-degree sweep; progress 150 with
        // max 100 is clamped to a full circle.
        float ratio = max <= 0 ? 0 : Math.max(0, Math.min(1f, progress / (float) max));
        // A start angle of -90 is 12 o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(oval, -90, 360 * ratio, false, progressPaint);
        boolean hasSub = subText.length() > 0;
        // Without a subtitle, the baseline drops a third of the text size to roughly centre the
        // line; with one, the main line sits on the centre and the subtitle 1.5 sizes below.
        float textY = hasSub ? cy : cy + textPaint.getTextSize() / 3f;
        canvas.drawText(centerText, cx, textY, textPaint);
        if (hasSub) {
            canvas.drawText(subText, cx, cy + subTextPaint.getTextSize() * 1.5f, subTextPaint);
        }
    }
}
