/*
 * Fetches a list of week-time teachers for a request and hands the reply to a
 * ClassPositionRowView. getteacherset creates a WeekTimeTeacherApi per call and passes it an
 * anonymous callback. That callback brackets the request with showLoading and hideLoading, reports
 * failures through onError and delivers the wrapped list with onPositionData.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeekTimeTeacherApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.contract.ClassPositionRowView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * WeekTimePeoplePresenter类
 */

public class WeekTimePeoplePresenter extends BasePresenter<ClassPositionRowView> {

    /**
     * requestCode is captured by the callback and comes back first in onPositionData(requestCode,
     * bean), so one view can serve several requests.
     */
    public void getteacherset(WeekTimeRequest requestbody, final int requestCode) {
        new  WeekTimeTeacherApi().fetchWeekTimeTeachers(requestbody, new BaseRequestCallback<BaseBean<List<WeekTimeTeacherBean>>>() {

            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // getMessage can be null, and in that case onError receives null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<WeekTimeTeacherBean>> weekTimTeacherBean) {
                if (mView != null) {
                    mView.onPositionData(requestCode, weekTimTeacherBean);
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
