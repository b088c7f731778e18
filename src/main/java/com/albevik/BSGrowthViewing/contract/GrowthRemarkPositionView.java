package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Holder-free interface; implement it directly.
 */
public interface GrowthRemarkPositionView extends BaseView, ActionListener {

    /**
     * The item comes first and the position second.
     */
    void onRowUpdated(Object t, int position);

    void onError(String msg);
}
