/*
 * Wraps an item view and caches child lookups by id, so repeated binds skip findViewById. It
 * offers chained setters that each return this. The adapter field lets addOnClickListener send
 * child clicks back to the owning adapter with a data position.
 */
package com.alnora.baselibrary.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 缓存子 View 的 ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. An id missing from itemView stores null, so it is searched again on every
     * call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * 绑定时由 BaseRecyclerViewAdapter 设置，用于分发子 View 点击
     */
    BaseRecyclerViewAdapter adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 查找并缓存子 View
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type decides, so a wrong type fails with
        // ClassCastException in the caller.
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 不可见时为 GONE，不占位置
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // The view with this id must implement Checkable.
        Checkable checkable = getView(viewId);
        checkable.setChecked(checked);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * 子 View 的点击交给 adapter 的 OnItemChildClickListener（位置为数据位置）
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adapter is set in onBindViewHolder only for data rows. A header or footer
                // holder, or one not yet bound, ignores the click.
                if (adapter != null) {
                    adapter.dispatchChildClick(BaseViewHolder.this, v);
                }
            }
        });
        return this;
    }
}
