/*
 * Loads weekly statistics for a request and shows them in a WeeklyDataView. loadWeeklyStatistics
 * builds a WeeklyStatisticsApi per call. Its callback shows loading on start, hides it at the end
 * and reports failures by message through onError.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeeklyStatisticsApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyStatistics;
import com.albevik.BSGrowthViewing.contract.WeeklyDataView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class WeeklyStatisticsPrasenter extends BasePresenter<WeeklyDataView> {

    public void loadWeeklyStatistics(WeeklyRequest weeklyRequest) {
        new WeeklyStatisticsApi().queryWeeklyStatistics(weeklyRequest,new BaseRequestCallback<BaseBean<WeeklyStatistics>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView !=null) {
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<WeeklyStatistics> weeklyBeanList) {
                // Unlike the other weekly presenters, this one passes only the payload from
                // getTarget. The view never sees the BaseBean wrapper or any fields it carries
                // besides the target.
                if (mView != null) {
                    mView.onSuccess(weeklyBeanList.getTarget());
                }
            }

            @Override
            public void _onEnd() {
                if (mView!=null&&mView!=null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
