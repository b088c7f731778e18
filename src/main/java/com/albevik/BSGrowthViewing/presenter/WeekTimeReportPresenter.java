/*
 * Loads a week-time report record and routes it to a ClassTagView. getrecord builds a
 * WeekTimeReportApi per call. Its callback wraps the request in showLoading and hideLoading, maps
 * failure to onError with the exception message, and maps success to onPositionData with the
 * caller's request code.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeekTimeReportApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.contract.ClassTagView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * WeekTimeReportPresenter类
 */

public class WeekTimeReportPresenter extends BasePresenter<ClassTagView> {

    /**
     * The week-time source presenter uses the same ClassTagView, so a view hosting both must tell
     * the replies apart by requestCode. The payload here is a WeekTimeReportBean.
     */
    public void getrecord(WeekTimeRequest requestbody, final int requestCode) {
        new WeekTimeReportApi().fetchWeekTimeReport(requestbody, new BaseRequestCallback<BaseBean<WeekTimeReportBean>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<WeekTimeReportBean> weekTimeTeacherBean) {
                if (mView != null) {
                    mView.onPositionData(requestCode, weekTimeTeacherBean);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
