/*
 * Adds an inline clear button to an edit text. The constructor widens the right padding by
 * buttonSize so text never runs under the button. onDraw paints an × centred in that reserved
 * strip, and onTouchEvent empties the field when a finger lifts inside it. Both go through
 * showClear, so the button is invisible and ignores touches while the field is empty or disabled.
 */
package com.albevik.BSGrowthViewing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alnora.baselibrary.utils.DimenUtils;

/**
 * 带清除按钮的输入框：有文字时右侧显示"×"，点它清空内容
 */
public class ClearEditText extends AppCompatEditText {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int buttonSize = DimenUtils.dp2px(20);

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(DimenUtils.dp2px(2));
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + buttonSize, getPaddingBottom());
    }

    private boolean showClear() {
        return isEnabled() && !TextUtils.isEmpty(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showClear()) {
            return;
        }
        // Each arm reaches a quarter of buttonSize from the centre, so a 20dp button draws a
        // 10dp-wide ×.
        float half = buttonSize / 4f;
        // getScrollX is added because the canvas is in scrolled coordinates while the text
        // scrolls; without it the × would slide away with long text.
        float cx = getScrollX() + getWidth() - getPaddingRight() + buttonSize / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(cx - half, cy - half, cx + half, cy + half, paint);
        canvas.drawLine(cx - half, cy + half, cx + half, cy - half, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // event.getX is relative to the view, so no scroll offset is needed here; only the finger
        // lifting inside the strip clears the text, and all other events go to super.
        if (showClear() && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
