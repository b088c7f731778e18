/*
 * Declares a list view that shows one item or an error message.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface ElectiveListView extends BaseView, ActionListener {
    /**
     * The int comes first, under the name data, and the item object second.
     */
    void showItem(int data, Object item);

    void showError(String msg);

}
