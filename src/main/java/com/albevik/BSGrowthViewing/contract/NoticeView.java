package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Click callbacks give the data object first, then the position.
 */
public interface NoticeView extends BaseView,ActionListener{
    void showError(String msg);

    void onItemClick(Object data, int position);
}
