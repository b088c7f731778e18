package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.base.BaseView;

/**
 * Declares no requests; its view type parameter is the plain BaseView.
 */
public class StudentReportPresenter extends BasePresenter<BaseView> {

    public StudentReportPresenter() {
    }
}
