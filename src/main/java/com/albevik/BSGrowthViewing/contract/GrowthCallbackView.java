package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案接口编写
 */
public interface GrowthCallbackView extends BaseView, ActionListener {

    /**
     * success
     * @param bean bean类
     */
    void onSuccess(Object bean);

    /**
     * error
     */
    void onError(String msg);
}
