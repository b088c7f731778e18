package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * onItemClick passes data before position, the reverse of the showItem views.
 */
public interface ReportView extends BaseView, ActionListener {
    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 子项点击
     * @param position
     * @param data
     */
    void onItemClick(Object data, int position);
}
