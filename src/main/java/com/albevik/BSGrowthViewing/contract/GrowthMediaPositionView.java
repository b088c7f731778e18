package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * Growth Media Position View
 */
public interface GrowthMediaPositionView extends BaseView, ActionListener {

    void onRowToggled(Object t, int position);

    void onError(String msg);

    /**
     * confirm
     */
    @Override
    void onConfirm();

    /**
     * cancel
     */
    @Override
    void onCancel();
}
