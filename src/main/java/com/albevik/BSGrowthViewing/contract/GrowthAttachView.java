/*
 * Adds no methods and, unlike its siblings, extends only BaseView.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;

public interface GrowthAttachView extends BaseView {
}
