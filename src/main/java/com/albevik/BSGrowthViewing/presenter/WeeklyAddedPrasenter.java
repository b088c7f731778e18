/*
 * Asks the server to create a weekly report and hands the result to a WeeklyView. createWeekly
 * opens a new WeeklyApi per call and passes a callback that shows loading on start and hides it at
 * the end.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeeklyApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyCreateRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class WeeklyAddedPrasenter extends BasePresenter<WeeklyView> {

    /**
     * 生成周报
     */
    public void createWeekly(WeeklyCreateRequest weeklyRequest) {
        new WeeklyApi().createWeekly(weeklyRequest,new BaseRequestCallback<BaseBean<WeeklyBean>>(){
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            // Failure goes to onWeeklyEmpty rather than onError, and the exception is not passed
            // on, so the view receives no message for it.
            @Override
            public void _onFailed(Throwable e) {
                if (mView !=null) {
                    mView.onWeeklyEmpty();
                }
            }

            @Override
            public void _onSuccess(BaseBean<WeeklyBean> weeklyBeanList) {
                // The whole BaseBean<WeeklyBean> wrapper is passed on, not just its payload.
                if (mView != null) {
                    mView.onSuccess(weeklyBeanList);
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
