/*
 * Presenter typed to PlaceholderView that adds nothing to BasePresenter.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.PlaceholderView;

public class LessonReportPresenter extends BasePresenter<PlaceholderView> {
}
