package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onItemClick arguments arrive as the data object first, then position.
 */
public interface PhotoView extends BaseView, ActionListener {
    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 数据加载成功，子项点击
     * @param position
     * @param data
     */
    void onItemClick(Object data, int position);

}
