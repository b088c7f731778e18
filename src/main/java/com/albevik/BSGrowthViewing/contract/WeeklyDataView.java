/*
 * Mirrors WeeklyDataHost.WeeklyDataItemView: untyped data on success, a message string on error.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface WeeklyDataView extends BaseView, ActionListener {

    void onSuccess(Object data);

    void onError(String msg);
}
