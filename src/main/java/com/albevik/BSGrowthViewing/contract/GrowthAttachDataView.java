package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案界面的数据交互接口
 */
public interface GrowthAttachDataView extends BaseView, ActionListener {

    /**
     * 当前成功的数据
     */
    void onSuccess(Object t);

    /**
     * 失败的提示
     */
    void onError(String msg);
}
