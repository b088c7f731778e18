package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.WeeklyEmptyView;

/**
 * 本周成长周报的pt层
 */

public class WeeklyDetailPresenter extends BasePresenter<WeeklyEmptyView> {
}
