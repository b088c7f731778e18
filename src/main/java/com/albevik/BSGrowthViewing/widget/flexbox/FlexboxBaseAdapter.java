/*
 * Supplies the data list and the tag views that FlexLayout reads once in setAdapter. It receives
 * selection changes as callbacks so subclasses can restyle a tag. Both callbacks default to doing
 * nothing.
 */
package com.albevik.BSGrowthViewing.widget.flexbox;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * FlexLayout 的适配器：每项生成一个标签视图；选中、取消选中时回调以便改变标签样式
 */
public abstract class FlexboxBaseAdapter<T> {

    protected List<T> mDatas;

    public FlexboxBaseAdapter(List<T> datas) {
        // null becomes an empty list, so getItemCount() returns 0. A non-null list is kept by
        // reference; FlexLayout builds views only in setAdapter, so later changes to the list show
        // up only after setAdapter is called again.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected int getItemCount() {
        return mDatas.size();
    }

    protected T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 生成第 position 项的视图（不要加到 parent 上）
     */
    protected abstract View createItemView(ViewGroup parent, int position, T data);

    /**
     * 该项被选中
     */
    protected void onItemSelected(ViewGroup parent, View view, int position) {
    }

    /**
     * 该项被取消选中
     */
    protected void onItemUnselected(ViewGroup parent, View view, int position) {
    }
}
