/*
 * Declares an untyped success callback and a message-only error callback for implementers.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案Status
 */
public interface GrowthStatusView extends BaseView, ActionListener {
    void onSuccess(Object t);

    void onError(String msg);
}
