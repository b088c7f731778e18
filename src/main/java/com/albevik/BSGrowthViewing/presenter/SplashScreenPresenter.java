/*
 * Adds no behavior of its own; it only binds BasePresenter to GrowthAttachView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.GrowthAttachView;

public class SplashScreenPresenter extends BasePresenter<GrowthAttachView> {
}
