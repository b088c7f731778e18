/*
 * Success hands over an untyped Object and errors a message; both loading hooks repeat inherited
 * declarations, as their @Override marks show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Growth Media View
 */
public interface GrowthMediaView extends BaseView, ActionListener {

    void onSuccess(Object t);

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
