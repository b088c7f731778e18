package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ProgressPositionView extends BaseView, ActionListener {

    /**
     * The item comes first and the position second.
     */
    void onRowPinned(Object t, int position);

    void onError(String msg);
}
