/*
 * Binds WeeklyPlainView to the base presenter and declares no methods.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.WeeklyPlainView;

public class WeeklyPresenter extends BasePresenter<WeeklyPlainView> {
}
