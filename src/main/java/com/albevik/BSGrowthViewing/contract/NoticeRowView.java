package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Notice Row View 数据回调
 */
public interface NoticeRowView extends BaseView, ActionListener {

    /**
     * The item comes first and the position second.
     */
    void onRowChanged(Object t, int position);

    void onError(String msg);
}
