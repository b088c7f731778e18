package com.alnora.baselibrary.base;

import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter with drag-to-reorder support. The data list is only reordered while a callback listener
 * is set.
 */
public abstract class BaseItemDragAdapter<T, V extends BaseViewHolder>
        extends BaseRecyclerViewAdapter<T, V> {
    
    public interface ItemTouchCallbackListener {
        
        /**
         * OnMove Callback
         *
         * @param fromPosition The  position of the moved item.
         * @param toPosition   The  position of the target item.
         * @return The value returned by
         * {@link BaseItemDragAdapter#onItemMove(RecyclerView.ViewHolder, RecyclerView.ViewHolder)}.
         */
        boolean onItemMove(int fromPosition, int toPosition);
        
        /**
         * On linkage after drag is completed
         *
         * @param pos The position of the dragged item
         */
        void onItemClear(int pos);
    }
    
    /**
     * The callback invoked on drag operations of items in this adapter.
     */
    ItemTouchCallbackListener callbackListener;
    
    
    public BaseItemDragAdapter(List<T> data) {
        super(data);
    }
    
    /**
     * Registers a callback to be invoked when an item in this adapter drag operation.
     *
     * @param listener The callback that will run.
     */
    public void setOnItemTouchCallbackListener(ItemTouchCallbackListener listener) {
        callbackListener = listener;
    }
    
    
    /**
     * Get the position of the item in the data list
     *
     * @param viewHolder The item ViewHolder
     * @return position
     */
    public int getItemPosition(RecyclerView.ViewHolder viewHolder) {
        // Adapter positions count header rows, while data does not. For example, with one header,
        // adapter position 3 is data index 2.
        return viewHolder.getAdapterPosition() - getHeaderCount();
    }
    
    /**
     * when a item is on moving
     *
     * @param source The source ViewHolder
     * @param target The target ViewHolder
     * @return The listener's result; false if no listener is set.
     */
    public boolean onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        boolean moved = false;
        if (callbackListener != null) {
            int from = getItemPosition(source);
            int to = getItemPosition(target);
            // The swap and the notification happen before the listener runs, so the listener
            // already sees the new order. Its return value never undoes the swap.
            Collections.swap(mData, from, to);
            notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            moved = callbackListener.onItemMove(from, to);
        }
        return moved;
    }
    
    /**
     * when a item is clean moving status
     *
     * @param viewHolder The item ViewHolder
     */
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        if (callbackListener != null) {
            int position = getItemPosition(viewHolder);
            callbackListener.onItemClear(position);
            // The dropped item is rebound after the listener, so its row shows any change made in
            // onItemClear.
            refreshItem(position);
        }
    }
    
    
}
