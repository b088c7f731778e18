/*
 * Combines the base view and the action listener without adding any callbacks of its own.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface PlaceholderView extends BaseView,ActionListener{

}
