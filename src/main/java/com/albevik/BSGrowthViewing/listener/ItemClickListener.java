package com.albevik.BSGrowthViewing.listener;

/**
 * Generic click callback delivering the clicked item and its position.
 */
public interface ItemClickListener<T> {
    void onItemClick(T t, int position);
}
