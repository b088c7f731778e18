package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案中的Position位置回调接口
 */
public interface GrowthAttachPositionView extends BaseView, ActionListener {

    /**
     * 位置和数据
     */
    void onPositionData(int position, Object t);

    /**
     * 错误信息
     */
    void onError(String msg);
}
