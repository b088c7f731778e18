package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ProgressRowView extends BaseView, ActionListener {

    /**
     * The item comes first and the position second.
     */
    void onRowHidden(Object t, int position);

    void onError(String msg);

}
