package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Notice Row View 数据回调
 */
public interface NoticeRowView extends BaseView, ActionListener {

    /**
     * The data comes first and the request code second.
     */
    void onResult(Object data, int requestCode);

    void onError(String msg);
}
