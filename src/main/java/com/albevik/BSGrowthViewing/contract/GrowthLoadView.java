/*
 * Declares success and error callbacks and redeclares the two loading hooks inherited from a
 * supertype, keeping their signatures unchanged.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 状态View的操作
 */
public interface GrowthLoadView extends BaseView, ActionListener {

    void onSuccess(Object t);

    void onError(String msg);

    @Override
    void onLoadingEnded();

    @Override
    void onLoadingStarted();

}
