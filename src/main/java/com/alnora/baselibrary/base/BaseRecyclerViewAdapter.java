/*
 * Generic RecyclerView adapter that shows an optional header row, then the data rows, then an
 * optional footer row, and converts adapter positions to data positions by subtracting the header
 * count. Subclasses supply the layouts and the binding. onCreateViewHolder inflates a
 * BaseViewHolder and wires its click and long-click to the listeners. onBindViewHolder calls
 * convert and, at the last data row, schedules load-more. The data methods change mData first and
 * then notify with header-offset positions, so the list and RecyclerView stay in step.
 */
package com.alnora.baselibrary.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView 通用 Adapter：子类给出布局 {@link #getLayoutId(int)} 并在 {@link #convert} 中绑定数据。
 * 可加一个头部和一个尾部 View；回调、getItem、convert 中的位置都是数据位置（不含头部）。
 *
 * @param <T> 数据类型
 * @param <V> ViewHolder 类型
 */
public abstract class BaseRecyclerViewAdapter<T, V extends BaseViewHolder> extends RecyclerView.Adapter<V> {

    /**
     * Reserved view types for the header and footer rows. getItemType must never return either
     * value, or a data row would be treated as a header or footer.
     */
    protected static final int TYPE_HEADER = 0x10000111;
    protected static final int TYPE_FOOTER = 0x10000333;

    /**
     * Taken from the parent or the RecyclerView, so it stays null until the adapter is attached or
     * first creates a holder.
     */
    protected Context mContext;
    /**
     * Never null, because the constructor and setData replace null with an empty list. The
     * caller's list is kept by reference, so changing it outside the adapter needs a refresh call.
     */
    protected List<T> mData;
    /**
     * 选择模式（显示勾选框）
     */
    protected boolean checkMode;

    /**
     * Each is a single view, so there is at most one header row and one footer row. Adding another
     * replaces the previous one.
     */
    private View headerView;
    private View footerView;

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private OnLoadMoreListener onLoadMoreListener;
    private SpanSizeLookup spanSizeLookup;

    public BaseRecyclerViewAdapter(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * 视图类型对应的布局 id
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 绑定数据
     *
     * @param position 数据位置
     */
    public abstract void convert(V holder, T item, int position);

    /**
     * 数据项的视图类型，默认 0
     *
     * @param position 数据位置
     */
    public int getItemType(int position) {
        return 0;
    }

    //==================================== RecyclerView.Adapter ====================================//

    @Override
    public int getItemCount() {
        // Example: a header, 5 items and no footer give 6.
        return getHeaderCount() + mData.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and 3 items, position 0 is the header, positions 1 to 3 map to data 0 to
        // 2, and position 4 is the footer if one is set.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int dataPosition = position - getHeaderCount();
        if (dataPosition >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getItemType(dataPosition);
    }

    @SuppressWarnings("unchecked")
    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == TYPE_HEADER) {
            // A View can have only one parent, so the view is first removed from any former
            // parent; a re-created holder could not attach it otherwise.
            return (V) new BaseViewHolder(detach(headerView));
        }
        if (viewType == TYPE_FOOTER) {
            return (V) new BaseViewHolder(detach(footerView));
        }
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Holders are always created as BaseViewHolder, whatever V is declared as.
        final V holder = (V) new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the holder is created, so
                // it stays right after inserts and removals. A result of -1 skips the callback.
                int position = getDataPosition(holder);
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = getDataPosition(holder);
                // Without a listener or a valid position this returns false, so the long press is
                // not consumed.
                return onItemLongClickListener != null && position >= 0
                        && onItemLongClickListener.onItemLongClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        int type = holder.getItemViewType();
        // Header and footer views are shown as given and never bound.
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        int dataPosition = position - getHeaderCount();
        // Lets BaseViewHolder.addOnClickListener send child clicks back to this adapter.
        holder.adapter = this;
        convert(holder, mData.get(dataPosition), dataPosition);
        // This fires every time the last data row is bound, so rebinding that row (for example
        // after refresh) triggers it again.
        if (onLoadMoreListener != null && dataPosition == mData.size() - 1) {
            // 布局计算中不能改动数据，回调放到下一帧
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener may be cleared before the posted runnable
                    // runs.
                    if (onLoadMoreListener != null) {
                        onLoadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        // Only a GridLayoutManager already set when the adapter attaches is handled, and its
        // existing span lookup is replaced.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                        // Header and footer span the whole row.
                        return gridManager.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        // The position is converted to a data position before the caller's lookup
                        // sees it.
                        return spanSizeLookup.getSpanSize(gridManager, position - getHeaderCount());
                    }
                    return 1;
                }
            });
        }
    }

    private View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /**
     * Turns the holder's current adapter position into a data position. It returns -1 when the
     * holder has no position, is the footer, or is the header (0 - 1 = -1). With a header, adapter
     * position 3 becomes data position 2.
     */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        position -= getHeaderCount();
        return position < mData.size() ? position : -1;
    }

    /**
     * Package-private entry point called by BaseViewHolder for child clicks.
     */
    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = getDataPosition(holder);
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    //==================================== 数据 ====================================//

    public T getItem(int position) {
        // Takes a data position; an index out of range throws from List.get.
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * 替换数据（保留传入的列表对象）并刷新
     */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        // The new item is last, so its adapter position is the header count plus the new size
        // minus one. With a header and 4 items after the add, that is 4.
        notifyItemInserted(getHeaderCount() + mData.size() - 1);
    }

    public void addData(int position, T item) {
        mData.add(position, item);
        notifyItemInserted(getHeaderCount() + position);
        // Rows after the insert point move down, so they are rebound from the insert point to the
        // end. With 5 items after inserting at 2, the range is 3 rows.
        notifyItemRangeChanged(getHeaderCount() + position, mData.size() - position);
    }

    public void addData(Collection<? extends T> items) {
        if (items == null) {
            return;
        }
        // The old size is the data position of the first new item.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(getHeaderCount() + start, items.size());
    }

    public void addData(int position, Collection<? extends T> items) {
        if (items == null) {
            return;
        }
        // position must be between 0 and the size; anything else throws before any notify.
        mData.addAll(position, items);
        notifyItemRangeInserted(getHeaderCount() + position, items.size());
        notifyItemRangeChanged(getHeaderCount() + position, mData.size() - position);
    }

    public void updateItem(int position, T item) {
        // Throws on an out-of-range position without notifying.
        mData.set(position, item);
        notifyItemChanged(getHeaderCount() + position);
    }

    public void removeItem(int position) {
        mData.remove(position);
        notifyItemRemoved(getHeaderCount() + position);
        // The rows that moved up are rebound. Removing index 1 from 5 items leaves 4, so 3 rows
        // are rebound starting at 1.
        notifyItemRangeChanged(getHeaderCount() + position, mData.size() - position);
    }

    /**
     * 重新绑定一项
     */
    public void refreshItem(int position) {
        // Only notifies; mData is not touched.
        notifyItemChanged(getHeaderCount() + position);
    }

    /**
     * 重新绑定全部
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Rebinds every row so convert can show or hide the check boxes for the new mode.
        notifyDataSetChanged();
    }

    //==================================== 头部/尾部 ====================================//

    public void addHeaderView(View view) {
        // A full refresh, because adding a header shifts every adapter position by one.
        headerView = view;
        notifyDataSetChanged();
    }

    public void removeHeaderView() {
        // Refreshes only when a header was actually present.
        if (headerView != null) {
            headerView = null;
            notifyDataSetChanged();
        }
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public void addFooterView(View view) {
        footerView = view;
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (footerView != null) {
            footerView = null;
            notifyDataSetChanged();
        }
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    //==================================== 监听 ====================================//

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * 绑定到最后一条数据时回调
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * GridLayoutManager 下数据项占的列数（头部、尾部占满一行）
     */
    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClick(View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
