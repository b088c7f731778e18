/*
 * Binds a NoticePlainView to a presenter that adds no requests.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.contract.NoticePlainView;

public class SchoolAnalysisPresenter extends BasePresenter<NoticePlainView> {

}
