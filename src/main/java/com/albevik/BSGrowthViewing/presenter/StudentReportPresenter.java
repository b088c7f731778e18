package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;

/**
 * Declares no requests; its view type parameter is Object.
 */
public class StudentReportPresenter extends BasePresenter<Object> {

    public StudentReportPresenter() {
    }
}
