package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Result callbacks give the data object first, then the request code.
 */
public interface NoticeView extends BaseView,ActionListener{
    void showError(String msg);

    void onResult(Object data, int requestCode);
}
