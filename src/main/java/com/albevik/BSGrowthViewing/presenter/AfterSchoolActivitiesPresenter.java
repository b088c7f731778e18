/*
 * Four request methods share one pattern. Each creates a fresh repository or API object and passes
 * it the request and an anonymous BaseRequestCallback, which forwards start, failure, success and
 * end to the attached ProgressCommentView as showLoading, onError, onResult and hideLoading. The
 * list query, apply and revoke go through SbaListRepository and ClubDetailRepository and echo the
 * caller's request code; the report goes through AfterSchoolApi and is always tagged -1. Apply and
 * revoke both deliver BaseBean<String>, so the caller must give them different codes to tell their
 * results apart.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.AfterSchoolApi;
import com.albevik.BSGrowthViewing.api.ClubDetailRepository;
import com.albevik.BSGrowthViewing.api.SbaListRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolRoot;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.contract.ProgressCommentView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 课后活动：活动列表、申请、撤销申请和活动报告。结果经 onResult 交给视图，第二个参数是请求码（报告为 -1）。
 */
public class AfterSchoolActivitiesPresenter extends BasePresenter<ProgressCommentView> {
    /**
     * 家长端（学生）的活动列表
     */
    public void getParentActivity(SbaListRequest request, final int type) {
        // The list arrives as BaseBean<List<SbaListBean>> and is passed to onResult untouched; the
        // presenter does no filtering or sorting.
        new SbaListRepository().querySbaListSummary(request, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<SbaListBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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

    /**
     * 申请参加活动
     */
    public void apply(ClubDetailRequest request, final int type) {
        // The request is sent through ClubDetailRepository.queryClubDetail with the given
        // ClubDetailRequest. The view learns the outcome only from the BaseBean<String> returned
        // under type, or from onError.
        new ClubDetailRepository().queryClubDetail(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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

    /**
     * 撤销申请
     */
    public void revocation(ClubDetailRequest request, final int type) {
        // This goes through queryClubDetailInfo on a separate ClubDetailRepository instance. For
        // example, revocation(req, 3) ends in onResult(data, 3) on success.
        new ClubDetailRepository().queryClubDetailInfo(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    mView.onResult(data, type);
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

    /**
     * 活动报告
     */
    public void loadAfterSchoolReport(ClubDetailRequest request) {
        // The report takes no request code. If a view also uses -1 for another call on this
        // presenter, it cannot separate the two results by code alone.
        new AfterSchoolApi().loadAfterSchoolReport(request, new BaseRequestCallback<BaseBean<AfterSchoolRoot>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                // getMessage() may be null, and that null is passed on to onError as is.
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<AfterSchoolRoot> data) {
                if (mView != null) {
                    mView.onResult(data, -1);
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
