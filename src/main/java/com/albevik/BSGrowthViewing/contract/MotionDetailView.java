package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface MotionDetailView extends BaseView, ActionListener {

    void showData(Object res);

    void showError(String msg);

    /**
     * onLoadingEnded and onLoadingStarted are redeclared from a parent interface, and
     * implementers must provide both.
     */
    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
