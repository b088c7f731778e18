package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 列表中的数据交互返回
 */
public interface GrowthRowView extends BaseView, ActionListener {

    /**
     * The data comes before the request code; callers must keep this order.
     */
    void onResult(Object data, int requestCode);

    void onError(String message);
}
