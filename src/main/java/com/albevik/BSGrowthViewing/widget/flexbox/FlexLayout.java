/*
 * Wraps child views left to right into rows, with an 8dp gap both between tags and between rows,
 * and tracks selection over those children by position. setAdapter rebuilds all children from a
 * FlexboxBaseAdapter and applies the default selection, so setDefauleSelect must be called before
 * it. Each child click goes through onChildClick, which updates the selected set, has the adapter
 * restyle the affected views, then notifies the listener. onMeasure and onLayout apply the same
 * wrap rule, so the measured height matches the rows that are placed.
 */
package com.albevik.BSGrowthViewing.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.utils.DimenUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 流式标签布局：标签从左到右排，排不下换行。
 * 单选（默认，或 setMulitType(SINGLE)）时点另一个标签把选中移过去，点已选中的不变；
 * 多选（setMulitType 为其他值）时点一下切换该标签的选中。每次点击都回调 OnItemClickListener。
 */
public class FlexLayout extends ViewGroup {

    /**
     * 单选
     */
    public static final int SINGLE = 273;

    public interface OnItemClickListener {
        void onItemClick(ViewGroup parent, int position);
    }

    /**
     * Gap between tags on a row and between rows.
     */
    private final int spacing = DimenUtils.dp2px(8);
    private FlexboxBaseAdapter adapter;
    private OnItemClickListener onItemClickListener;
    /**
     * Read on each click, so a later change affects the clicks that follow but does not trim an
     * existing multi-selection.
     */
    private int multiType = SINGLE;
    /**
     * Applied only inside setAdapter, and ignored when out of range.
     */
    private int defaultSelect = -1;
    /**
     * Positions of the children currently selected. In single mode the set holds at most one
     * position.
     */
    private final Set<Integer> selected = new HashSet<>();

    public FlexLayout(Context context) {
        this(context, null);
    }

    public FlexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 选择方式：SINGLE 单选，其他值多选
     */
    public void setMulitType(int multiType) {
        this.multiType = multiType;
    }

    /**
     * 设置适配器时默认选中的一项（-1 不选）
     */
    public void setDefauleSelect(int position) {
        this.defaultSelect = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(FlexboxBaseAdapter adapter) {
        this.adapter = adapter;
        // Old children and selections are discarded, so a new adapter starts with only the default
        // selection.
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Captured per child so each listener reports its own index.
            final int position = i;
            View child = adapter.createItemView(this, i, adapter.getItem(i));
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onChildClick(position);
                }
            });
            addView(child);
        }
        // With defaultSelect 2 and 5 items, the third tag is selected. With 2 items nothing is
        // selected and onItemSelected is not called.
        if (defaultSelect >= 0 && defaultSelect < getChildCount()) {
            selected.add(defaultSelect);
            adapter.onItemSelected(this, getChildAt(defaultSelect), defaultSelect);
        }
    }

    private void onChildClick(int position) {
        if (multiType == SINGLE) {
            // Clicking the tag that is already selected changes nothing, but the listener below
            // still fires.
            if (!selected.contains(position)) {
                for (Integer old : selected) {
                    adapter.onItemUnselected(this, getChildAt(old), old);
                }
                selected.clear();
                selected.add(position);
                adapter.onItemSelected(this, getChildAt(position), position);
            }
        } else if (selected.remove(position)) {
            adapter.onItemUnselected(this, getChildAt(position), position);
        } else {
            selected.add(position);
            adapter.onItemSelected(this, getChildAt(position), position);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no wrapping: all children go on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The lineWidth > 0 check puts a child wider than the row on a row of its own instead
            // of wrapping before it. Trace with a 100px maximum and children of 60, 30 and 50: 60
            // fits; 60+8+30=98 fits; 98+8+50 exceeds 100, so a new row starts with 50.
            if (lineWidth > 0 && lineWidth + spacing + w > maxLineWidth) {
                height += lineHeight + spacing;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        height += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // Under EXACTLY the parent's width is kept. Otherwise the width is the widest row plus
        // padding, capped by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same rule as in onMeasure: the first child on a row never wraps.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            // Spacing is added after each child, so the next x already includes the gap.
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
