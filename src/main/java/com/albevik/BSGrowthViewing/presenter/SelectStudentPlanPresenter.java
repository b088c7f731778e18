/*
 * Fetches the share list for the student plan view and reports progress through the view's
 * loading, error and success callbacks. A new FseRepository is created per call and nothing is
 * kept between calls. Unlike the type-tagged presenters, success goes to onSuccess with no type,
 * since there is a single request.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.contract.FseListHost;
import com.albevik.BSGrowthViewing.api.FseRepository;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class SelectStudentPlanPresenter extends BasePresenter<FseListHost.FseListView> {

    public void getShareList(FseRequest param) {
        new FseRepository().queryFseList(param, new BaseRequestCallback<BaseBean<List<FseListBean>>>() {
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
            public void _onSuccess(BaseBean<List<FseListBean>> bean) {
                if (mView != null) {
                    // The whole BaseBean is passed on, so the view unwraps the list itself.
                    mView.onSuccess(bean);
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
