/*
 * Reports an untyped result tagged with an int request code, or an error string; the loading hooks
 * are inherited and restated here only as overrides.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Growth Media Position View
 */
public interface GrowthMediaPositionView extends BaseView, ActionListener {

    void onResult(Object data, int requestCode);

    void onError(String msg);

    /**
     * loading ended
     */
    @Override
    void onLoadingEnded();

    /**
     * loading started
     */
    @Override
    void onLoadingStarted();
}
