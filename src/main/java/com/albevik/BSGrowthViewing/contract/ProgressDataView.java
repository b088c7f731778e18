/*
 * Passes an untyped value together with its int position, or else an error message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ProgressDataView extends BaseView, ActionListener {

    void onPositionData(int position, Object t);

    void onError(String msg);
}
