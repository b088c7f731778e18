/*
 * Loads two data sets for a HonorView through EvaluationApi: activity data as an ActiveRoot for a
 * class and date, and a top list of MoralTopBean entries from a MoralTopRequest. Both methods
 * create a new EvaluationApi per call. They forward the callback stages to the view as
 * showLoading, showError, showData and hideLoading, skipping each stage when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.EvaluationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MoralTopRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.MoralTopBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class MoralEducationPresenter extends BasePresenter<HonorView> {
    public void loadActive(String classId, int type, String calendarDate) {
        // The class id, type and calendar date are forwarded unchanged, and the third argument is
        // always passed as null.
        new EvaluationApi().loadActivities(classId, type, null, calendarDate, new BaseRequestCallback<BaseBean<ActiveRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<ActiveRoot> data) {
                if (mView != null) {
                    // showData carries no tag, so when both loads run on one view, the view can
                    // tell the ActiveRoot result from the MoralTopBean list only by the payload it
                    // receives.
                    mView.showData(data);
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

    public void getTop(MoralTopRequest data) {
        // The request object goes straight to loadMoralTop, and nothing here checks it for null.
        new EvaluationApi().loadMoralTop(data, new BaseRequestCallback<BaseBean<List<MoralTopBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<MoralTopBean>> data) {
                if (mView != null) {
                    mView.showData(data);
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
