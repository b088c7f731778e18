/*
 * Draws group headers for a RecyclerView whose items carry an index tag. A group starts wherever
 * an item's tag differs from the previous item's tag. getItemOffsets reserves header space above
 * each group's first item, onDraw paints the header there, and onDrawOver paints a pinned header
 * for the group at the top. Positions in the data list must match adapter positions one for one.
 */
package com.albevik.BSGrowthViewing.utils.contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.DimenUtils;
import com.banzhi.indexrecyclerview.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录分组标题：每组（同一索引字母）第一项上方画一条带字母的标题栏，列表顶部悬停当前组的标题。
 * 索引字母取条目的 getIndexTag()（由 IndexBar.setSourceData 写入）。
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private final int titleHeight;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * Held by reference, not copied; after replacing the list, call setData.
     */
    private List<? extends BaseIndexBean> data;

    public SuspensionDecoration(Context context, List<? extends BaseIndexBean> data) {
        this.data = data == null ? new ArrayList<BaseIndexBean>() : data;
        titleHeight = DimenUtils.dp2px(26);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DimenUtils.dp2px(14));
    }

    public void setData(List<? extends BaseIndexBean> data) {
        this.data = data == null ? new ArrayList<BaseIndexBean>() : data;
    }

    private String tagAt(int position) {
        // Covers NO_POSITION (-1) for views being removed and positions past the end of the list.
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position).getIndexTag();
    }

    private boolean isGroupStart(int position) {
        String tag = tagAt(position);
        if (tag == null) {
            return false;
        }
        // Position 0 starts a group whenever it has a tag; an item with a null tag never starts
        // one.
        return position == 0 || !tag.equals(tagAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only a group's first item gets titleHeight of top space; other items get none.
        outRect.set(0, isGroupStart(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The header sits just above the child's top margin, inside the space
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, bottom, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // Child 0 is the topmost laid-out view; the pinned header shows its tag.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题顶上来时把悬停标题推上去
        String next = tagAt(position + 1);
        // Pushes only while the first visible item is the last of its group; with titleHeight 78
        // px, no padding and that item's bottom at 50, top becomes -28, so the header's bottom
        // meets the item's bottom.
        if (next != null && !next.equals(tag) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, tag);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String tag) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The baseline is the vertical center plus half the text's bound height; for top 0, bottom
        // 78 and bounds 30 high, y is 54.
        float y = top + (bottom - top) / 2f + textBounds.height() / 2f;
        c.drawText(tag, left + DimenUtils.dp2px(16), y, textPaint);
    }
}
