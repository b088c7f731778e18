/*
 * Callbacks for a view told of data changed at an int position, and of messages to show.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface MessageView extends BaseView, ActionListener  {
    void onDataChanged(int position, Object data);
    void showMessage(String message);
}
