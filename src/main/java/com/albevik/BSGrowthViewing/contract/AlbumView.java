package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onItemClick passes the data object first, then its position.
 */
public interface AlbumView extends BaseView, ActionListener {
    void showError(String msg);

    /**
     * 数据加载成功，子项点击
     * @param data
     * @param position
     */
    void onItemClick(Object data, int position);
}
