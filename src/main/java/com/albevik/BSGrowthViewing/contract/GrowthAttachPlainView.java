/*
 * Adds no methods; it only combines BaseView with ActionListener.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface GrowthAttachPlainView extends BaseView, ActionListener {

}
