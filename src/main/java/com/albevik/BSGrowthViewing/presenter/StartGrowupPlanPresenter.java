/*
 * Adds no behavior of its own; it only binds BasePresenter to GrowthAttachPlainView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPlainView;

public class StartGrowupPlanPresenter extends BasePresenter<GrowthAttachPlainView> {
}
