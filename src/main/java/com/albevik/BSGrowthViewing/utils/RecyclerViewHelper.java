/*
 * Configures a RecyclerView's layout manager and decorations through a Builder whose setters
 * change the view immediately, not at build(). build() adds a vertical linear layout if none is
 * set and records the current manager in a RecyclerViewHelper. That helper's apply() can put the
 * same manager back later.
 */
package com.albevik.BSGrowthViewing.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.albevik.BSGrowthViewing.widget.DiyDecoration;

/**
 * RecyclerView 配置：布局管理器和分割线。
 * Builder 的每个设置立刻作用到 RecyclerView 上；build() 在没有设置布局时用纵向线性布局。
 */
public class RecyclerViewHelper {

    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewHelper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    /**
     * 把布局管理器重新设到 RecyclerView 上（已设置时不变）
     */
    public void apply() {
        // Compared by identity, so apply() restores the recorded manager only after some other
        // manager has replaced it.
        if (recyclerView.getLayoutManager() != layoutManager) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    public static class Builder {

        private final RecyclerView recyclerView;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * 纵向线性布局
         */
        public Builder linearLayout() {
            // Each layout call replaces the previous manager; after
            // linearLayout().setGridLayout(3, 1) only the grid remains.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
            return this;
        }

        /**
         * 网格布局
         *
         * @param spanCount   列数
         * @param orientation 方向（1 纵向，0 横向）
         */
        public Builder setGridLayout(int spanCount, int orientation) {
            // orientation goes straight to GridLayoutManager, where VERTICAL is 1 and HORIZONTAL
            // is 0.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, false));
            return this;
        }

        public Builder addItemDecoration(RecyclerView.ItemDecoration decoration) {
            // Decorations accumulate; calling divider() twice draws two dividers.
            recyclerView.addItemDecoration(decoration);
            return this;
        }

        /**
         * 默认分割线
         */
        public Builder divider() {
            return addItemDecoration(new DiyDecoration(recyclerView.getContext()));
        }

        public RecyclerView.LayoutManager getLayoutManager() {
            return recyclerView.getLayoutManager();
        }

        public RecyclerViewHelper build() {
            // A manager already on the view, even one set before this Builder existed, is kept.
            if (recyclerView.getLayoutManager() == null) {
                linearLayout();
            }
            return new RecyclerViewHelper(recyclerView, recyclerView.getLayoutManager());
        }
    }
}
