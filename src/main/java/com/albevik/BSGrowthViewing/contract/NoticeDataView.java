/*
 * Delivers an untyped success payload or an error message to the implementing view.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface NoticeDataView extends BaseView, ActionListener {

    void onSuccess(Object t);

    void onError(String msg);
}
