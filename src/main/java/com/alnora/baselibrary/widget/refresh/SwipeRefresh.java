/*
 * Pull-to-refresh container that lays one scrollable child out shifted by a vertical offset, with
 * a progress indicator above it and another below. Touch handling starts a drag only when the
 * child can scroll no further in the finger's direction and turns finger travel into that offset.
 * On release it either settles into refreshing or loading at one indicator height or snaps back to
 * zero. Every offset change goes through setOffset, which requests layout, and onLayout places the
 * child and both indicators from the offset; subclasses receive pull-up through onPullUp.
 */
package com.alnora.baselibrary.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 下拉刷新布局：包裹一个可滚动的子 View，子 View 滚到顶部后继续下拉、松手超过指示器高度即刷新。
 * 上拉加载由子类 {@link SwipeRefreshLayout} 完成（{@link Mode#BOTH}）。
 */
public class SwipeRefresh extends ViewGroup {

    /**
     * PULL_FROM_START is the default, and canPullUp rejects every upward drag unless the mode is
     * BOTH.
     */
    public enum Mode {
        /**
         * 下拉刷新和上拉加载
         */
        BOTH,
        /**
         * 只有下拉刷新
         */
        PULL_FROM_START
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Both indicators are added as children in the constructor before any inflated child, so
     * getTarget has to skip them when looking for the content.
     */
    private final ProgressBar headerView;
    private final ProgressBar footerView;
    private final int touchSlop;

    private View target;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener onRefreshListener;

    private boolean refreshing;
    private boolean loading;
    /**
     * 内容的纵向偏移：正数为下拉，负数为上拉
     */
    private int offset;
    private float downY;
    private boolean dragging;
    /**
     * Direction chosen when the drag starts; it stays fixed until the finger lifts, so moving back
     * past the start clamps the offset at zero instead of switching to the other indicator.
     */
    private boolean pullingDown;

    public SwipeRefresh(Context context) {
        this(context, null);
    }

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new ProgressBar(context);
        footerView = new ProgressBar(context);
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
        addView(headerView);
        addView(footerView);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * 显示或结束下拉刷新（不回调监听）
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        headerView.setVisibility(refreshing ? VISIBLE : GONE);
        // A refresh holds the content down by exactly one indicator height so the header sits
        // fully in view above it.
        setOffset(refreshing ? indicatorHeight() : 0);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 显示或结束上拉加载（不回调监听）
     */
    protected void setLoading(boolean loading) {
        this.loading = loading;
        footerView.setVisibility(loading ? VISIBLE : GONE);
        setOffset(loading ? -indicatorHeight() : 0);
    }

    protected boolean isLoading() {
        return loading;
    }

    /**
     * 松手触发上拉加载，由子类回调监听
     */
    protected void onPullUp() {
    }

    private int indicatorHeight() {
        // 48dp in pixels without rounding; at density 2.0 this is 96 px, used both as the
        // indicator size and as the release threshold.
        return (int) (48 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    private View getTarget() {
        // The first non-indicator child is cached on first use; a child swapped in later is not
        // picked up.
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView) {
                    target = child;
                    break;
                }
            }
        }
        return target;
    }

    //==================================== 测量与布局 ====================================//

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec sizes as given in every mode, so the view fills whatever space the parent
        // offers.
        setMeasuredDimension(width, height);
        View content = getTarget();
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        int size = MeasureSpec.makeMeasureSpec(indicatorHeight(), MeasureSpec.EXACTLY);
        headerView.measure(size, size);
        footerView.measure(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        View content = getTarget();
        if (content != null) {
            int top = getPaddingTop() + offset;
            content.layout(getPaddingLeft(), top, getPaddingLeft() + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        int size = indicatorHeight();
        int left = (width - size) / 2;
        // The header's bottom edge follows the offset, so at offset 0 it lies just above the view
        // and at offset 96 it spans 0 to 96; the footer mirrors this below the bottom edge.
        headerView.layout(left, offset - size, left + size, offset);
        footerView.layout(left, height + offset, left + size, height + offset + size);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    //==================================== 触摸 ====================================//

    private boolean canPullDown() {
        View content = getTarget();
        // Both checks also refuse a new drag while a refresh or load is still shown.
        return content != null && !content.canScrollVertically(-1) && !refreshing && !loading;
    }

    private boolean canPullUp() {
        View content = getTarget();
        return mode == Mode.BOTH && content != null && !content.canScrollVertically(1) && !refreshing && !loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once startDrag sets dragging, returning true takes the gesture from the child, which
        // gets a cancel, and later moves arrive in onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                startDrag(dy);
                if (dragging) {
                    // 阻尼：偏移为手指移动距离的一半，方向不能反过来
                    int max = indicatorHeight() * 2;
                    // Example with a 96 px indicator: a 300 px pull gives value 150, within the
                    // 192 px cap; a 500 px pull stops at 192.
                    int value = (int) (dy / 2);
                    if (pullingDown) {
                        headerView.setVisibility(VISIBLE);
                        setOffset(Math.max(0, Math.min(value, max)));
                    } else {
                        footerView.setVisibility(VISIBLE);
                        setOffset(Math.min(0, Math.max(value, -max)));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 移动超过 touchSlop 且子 View 已到顶（下拉）或到底（上拉）时开始拖动
     */
    private void startDrag(float dy) {
        // Direction is decided once per gesture; further calls are ignored until UP or CANCEL
        // clears dragging.
        if (dragging) {
            return;
        }
        if (dy > touchSlop && canPullDown()) {
            dragging = true;
            pullingDown = true;
        } else if (dy < -touchSlop && canPullUp()) {
            dragging = true;
            pullingDown = false;
        }
    }

    private void release() {
        int trigger = indicatorHeight();
        // Example with a 96 px trigger: release at offset 150 starts refreshing, snaps to 96 and
        // calls the listener; release at 60 hides both indicators and returns to 0.
        if (offset >= trigger) {
            setRefreshing(true);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (offset <= -trigger) {
            setLoading(true);
            onPullUp();
        } else {
            headerView.setVisibility(GONE);
            footerView.setVisibility(GONE);
            setOffset(0);
        }
    }
}
