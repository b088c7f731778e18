/*
 * Loads organization and evaluation statistics for the review summary view. Each of the three
 * methods creates its repository or API object per call and hands it a BaseRequestCallback that
 * maps start, failure, success and end to showLoading, onError, onResult and hideLoading. Nothing
 * is stored between calls, and each view call is guarded by a null check on mView so late replies
 * after detach are ignored.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubOrganizationRequest;
import com.albevik.BSGrowthViewing.bean.request.SelectReportRequest;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.bean.response.SelectReportBean;
import com.albevik.BSGrowthViewing.contract.ReviewSummaryHost;
import com.albevik.BSGrowthViewing.api.SelectReportRepository;
import com.albevik.BSGrowthViewing.api.NonClubOrganizationApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All three requests report success through onResult. The view has to branch on the caller's
 * type to know which payload arrived.
 */
public class SelectReportPresenter extends BasePresenter<ReviewSummaryHost.ReviewSummaryView> {

    /**
     * Takes a NonClubOrganizationRequest, while the other two methods take a SelectReportRequest.
     */
    public void getNonClubOrganization(NonClubOrganizationRequest param, int type) {
        // The payload is a list of NonClubOrganizationBean, the only payload type here that
        // differs from SelectReportBean.
        new NonClubOrganizationApi().loadNonClubOrganizations(param, new BaseRequestCallback<BaseBean<List<NonClubOrganizationBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Only the exception's message text is forwarded, and it may be null.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> bean) {
                if (mView != null) {
                    // The type value comes from this call's argument, so replies from overlapping
                    // calls keep their own value.
                    mView.onResult(bean, type);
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

    public void getNonClubOrgstatis(SelectReportRequest param, int type) {
        // querySelectReports yields a list of SelectReportBean, the same payload type the
        // evaluation statistics request returns.
        new SelectReportRepository().querySelectReports(param, new BaseRequestCallback<BaseBean<List<SelectReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<SelectReportBean>> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    // Loading is hidden only in _onEnd, not in _onFailed.
                    mView.hideLoading();
                }
            }
        });
    }

    /*社团评价结果统计*/
    public void getassociationevaluationresultstatistics(SelectReportRequest param, int type) {
        // Uses querySelectReportDetails and sends List<SelectReportBean> to onResult, like
        // getNonClubOrgstatis.
        new SelectReportRepository().querySelectReportDetails(param, new BaseRequestCallback<BaseBean<List<SelectReportBean>>>() {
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
            public void _onSuccess(BaseBean<List<SelectReportBean>> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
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
