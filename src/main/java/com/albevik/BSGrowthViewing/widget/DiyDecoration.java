/*
 * Draws solid dividers between RecyclerView items. getItemOffsets reserves height pixels below
 * each item, plus to its right in a grid, and onDraw fills exactly those gaps with the paint
 * colour. Both must therefore agree on the layout type. Each asks isGrid on every call, so
 * changing the layout manager takes effect on the next layout pass.
 */
package com.albevik.BSGrowthViewing.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;

/**
 * 列表分割线：每项下方（网格时还有右侧）留出 height 像素并填上颜色。
 * 默认 1 像素、颜色 R.color.lineColor。
 */
public class DiyDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint;

    public DiyDecoration(Context context) {
        this(context, 1, R.color.lineColor);
    }

    /**
     * @param height   分割线高度（像素）
     * @param colorRes 颜色资源
     */
    public DiyDecoration(Context context, int height, int colorRes) {
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGrid(parent)) {
            // In a grid, each cell reserves a strip on its right and bottom; in a list, only
            // below.
            outRect.set(0, 0, height, height);
        } else {
            outRect.set(0, 0, 0, height);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean grid = isGrid(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int bottom = child.getBottom() + params.bottomMargin;
            // A list divider spans the parent's padded width. A grid divider spans the cell plus
            // height, so the bottom and right strips meet and fill the corner square.
            int left = grid ? child.getLeft() : parent.getPaddingLeft();
            int right = grid ? child.getRight() + height : parent.getWidth() - parent.getPaddingRight();
            c.drawRect(left, bottom, right, bottom + height, paint);
            if (grid) {
                // The right strip starts after the right margin, running from the cell's top to
                // the bottom divider.
                int edge = child.getRight() + params.rightMargin;
                c.drawRect(edge, child.getTop(), edge + height, bottom, paint);
            }
        }
    }

    private boolean isGrid(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // && binds before ||. A GridLayoutManager with more than one span is a grid.
        // GridLayoutManager extends LinearLayoutManager, so one with a single span counts as a
        // list. Any other non-null manager counts as a grid, and a null manager counts as a list.
        return manager instanceof GridLayoutManager && ((GridLayoutManager) manager).getSpanCount() > 1
                || !(manager instanceof LinearLayoutManager) && manager != null;
    }
}
