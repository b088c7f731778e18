/*
 * Pairs an untyped success payload with a string error callback, on top of BaseView and
 * ActionListener.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

/**
 * 成长档案Item View
 */
public interface GrowthItemView extends BaseView, ActionListener {

    void onSuccess(Object data);

    void onError(String msg);

}
