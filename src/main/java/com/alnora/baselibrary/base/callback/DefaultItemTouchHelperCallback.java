/*
 * Drives drag-to-reorder for a BaseItemDragAdapter under ItemTouchHelper. A long press starts a
 * drag, each move over another row calls onItemMove, and release calls onItemClear. Swipe is off,
 * and rows outside the adapter's data range cannot be dragged or dropped onto.
 */
package com.alnora.baselibrary.base.callback;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.alnora.baselibrary.base.BaseItemDragAdapter;

/**
 * 长按拖动排序的回调：移动与松手交给 {@link BaseItemDragAdapter}，不支持侧滑
 */
public class DefaultItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseItemDragAdapter adapter;

    public DefaultItemTouchHelperCallback(BaseItemDragAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isDataItem(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags;
        // In a grid, neighbours also sit to the sides, so all four directions are allowed; a list
        // only moves vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (!isDataItem(target)) {
            // Returning false keeps the dragged row in place while it hovers over a header or
            // footer.
            return false;
        }
        return adapter.onItemMove(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super resets the view's drag translation and elevation before the adapter is told the
        // drag ended.
        super.clearView(recyclerView, viewHolder);
        adapter.onItemClear(viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 头部、尾部不参与拖动
     */
    private boolean isDataItem(RecyclerView.ViewHolder viewHolder) {
        // The result of getItemPosition is treated as a data position. Negative values and values
        // at or past the data size are rejected, which excludes the footer.
        int position = adapter.getItemPosition(viewHolder);
        return position >= 0 && position < adapter.getData().size();
    }
}
