/*
 * Requests a list of WeekTimeTeacherBean from WeekTimeTeacherListApi and relays it to a
 * ClassStatusView. The callback shows loading when started and hides it at the end. It reports
 * failures by message through onError and passes successes to onPositionData together with the
 * caller's request code.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.WeekTimeTeacherListApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.contract.ClassStatusView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * WeekTimeStatePresenter类
 */

public class WeekTimeStatePresenter extends BasePresenter<ClassStatusView> {

    /**
     * The payload type matches the people presenter, List<WeekTimeTeacherBean>, but it comes
     * through a different api and view. requestCode is captured by the callback and returned
     * unchanged.
     */
    public void getteacherlistbyattendstatus(WeekTimeRequest requestbody, final int requestCode) {
        new  WeekTimeTeacherListApi().fetchWeekTimeTeacherList(requestbody, new BaseRequestCallback<BaseBean<List<WeekTimeTeacherBean>>>() {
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
            public void _onSuccess(BaseBean<List<WeekTimeTeacherBean>> weekTimeTeacherBean) {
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
