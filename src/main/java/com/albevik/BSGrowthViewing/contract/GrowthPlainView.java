/*
 * Adds no methods of its own beyond BaseView and ActionListener.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.listener.ActionListener;

public interface GrowthPlainView extends BaseView, ActionListener {
}
