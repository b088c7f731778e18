package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ResultView extends BaseView, ActionListener {

    void showError(String msg);

    void onResult(Object data, int requestCode);

    /**
     * onLoadingEnded and onLoadingStarted are redeclared from a parent interface, and both must
     * be implemented.
     */
    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();
}
