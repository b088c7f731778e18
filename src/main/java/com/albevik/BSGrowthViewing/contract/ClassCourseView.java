package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ClassCourseView extends BaseView, ActionListener {

    /**
     * The data comes first, followed by the request code.
     */
    void onResult(Object data, int requestCode);


    void showError(String msg);

    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
