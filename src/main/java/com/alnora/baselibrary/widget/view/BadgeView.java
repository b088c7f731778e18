/*
 * Badge text view drawn in the overlay of its target's parent and placed by hand at the target's
 * top-right corner, inset by the top and right margins. setTargetView moves it between overlays
 * and hooks a layout listener on the target; changes to margins, text, visibility or the target's
 * layout all call place, which measures and lays the badge out again.
 */
package com.alnora.baselibrary.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 角标：画在目标 View 右上角（放在目标父布局的 overlay 上，不改变原有布局）
 */
public class BadgeView extends TextView {

    private View targetView;
    private int marginTop;
    private int marginRight;

    private final View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * 背景：圆角矩形
     *
     * @param radius 圆角（dp）
     * @param color  颜色
     */
    public void setBadgeBackground(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(radius));
        drawable.setColor(color);
        setBackground(drawable);
    }

    /**
     * 角标与目标 View 上边、右边的距离（dp）；左、下不使用
     */
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        marginTop = dp(top);
        marginRight = dp(right);
        place();
    }

    /**
     * 挂到目标 View 上
     */
    public void setTargetView(View target) {
        // Detaches from the previous target first, otherwise that target would keep an overlay
        // entry and a listener still repositioning this badge.
        if (targetView != null) {
            targetView.removeOnLayoutChangeListener(layoutChangeListener);
            if (targetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) targetView.getParent()).getOverlay().remove(this);
            }
        }
        targetView = target;
        // The target is remembered even without a ViewGroup parent, but then the badge joins no
        // overlay and gets no layout listener.
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        ((ViewGroup) target.getParent()).getOverlay().add(this);
        target.addOnLayoutChangeListener(layoutChangeListener);
        place();
    }

    public void setBadgeVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
        place();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        place();
    }

    /**
     * overlay 中的 View 不参与布局，由这里量出大小并放到目标右上角
     */
    private void place() {
        if (targetView == null) {
            return;
        }
        // UNSPECIFIED lets the badge take the natural size of its text and background.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The target's right and top are in its parent's coordinates, which that parent's overlay
        // shares; with right 200, marginRight 8 and a badge 30 wide, the badge spans 162 to 192.
        int right = targetView.getRight() - marginRight;
        int top = targetView.getTop() + marginTop;
        layout(right - getMeasuredWidth(), top, right, top + getMeasuredHeight());
        invalidate();
    }

    private int dp(int value) {
        // Rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5, so 5 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
