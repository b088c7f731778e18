package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 列表中的数据交互返回
 */
public interface GrowthRowView extends BaseView, ActionListener {

    /**
     * The item comes before the position; callers must keep this order.
     */
    void onRowRemoved(Object t, int position);

    void onError(String message);
}
