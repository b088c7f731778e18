package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * A selection reports the item object first and its position second.
 */
public interface ScoreListView extends BaseView ,ActionListener{
    /**
     * 子项的点击事件
     * @param data
     * @param position
     */
    void onItemSelected(Object data, int position);

    /**
     * 错误提示
     * @param error
     */
    void showError(String error);

}
