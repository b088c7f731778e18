package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * @描述 成长记录契约类
 */
public interface GrowthRecordView extends BaseView, ActionListener {

    /**
     * 显示错误
     * @param msg
     */
    void showError(String msg);

    /**
     * 显示数据
     * @param position
     * @param data
     */
    void showItem(int position, Object data);
}
