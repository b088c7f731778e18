/*
 * Success delivers an Object with no compile-time type, and errors arrive as text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案: 数据
 */
public interface GrowthDataView extends BaseView, ActionListener {

    void onSuccess(Object t);

    void onError(String msg);
}
