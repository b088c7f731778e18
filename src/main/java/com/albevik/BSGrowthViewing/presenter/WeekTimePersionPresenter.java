/*
 * Fetches a WeekTimeSourceBean for a week-time request and passes it to a ClassTagView. The single
 * method opens a new WeekTimeSourceApi per call. Its callback shows loading on start, sends
 * onError on failure, sends onPositionData with the request code on success and hides loading at
 * the end, each step only when mView is non-null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeekTimeSourceApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeSourceBean;
import com.albevik.BSGrowthViewing.contract.ClassTagView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * WeekTimePersionPresenter类
 */

public class
WeekTimePersionPresenter extends BasePresenter<ClassTagView> {

    /**
     * The result is a single WeekTimeSourceBean, not a list, and requestCode is echoed back as the
     * first onPositionData argument.
     */
    public void getteacherset(WeekTimeRequest requestbody, final int requestCode) {
        new  WeekTimeSourceApi().fetchWeekTimeSource(requestbody, new BaseRequestCallback<BaseBean<WeekTimeSourceBean>>() {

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
            public void _onSuccess(BaseBean<WeekTimeSourceBean> weekTimTeacherBean) {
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
