/*
 * Sends club-related requests and relays each one's progress to the attached review view. Each
 * method builds a new repository and an anonymous BaseRequestCallback: _onStarted shows loading,
 * _onFailed passes the exception message to onError, _onSuccess passes the bean to onResult, and
 * _onEnd hides loading. No fields are kept, so calls share no state and may overlap. Every
 * callback checks mView for null because the view can be detached before the reply arrives.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.contract.ReviewHost;
import com.albevik.BSGrowthViewing.api.SbaListRepository;
import com.albevik.BSGrowthViewing.api.ClubDetailRepository;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * All three requests report success through onResult. The caller's type is passed back
 * unchanged, so the view can tell which request answered.
 */
public class SelectClubPresenter extends BasePresenter<ReviewHost.ReviewView> {

    /*申请社团*/
    public void applyClub(ClubDetailRequest param, int type) {
        // applyClub sends its request through queryClubDetail and expects a BaseBean whose payload
        // is a String.
        new ClubDetailRepository().queryClubDetail(param, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable e) {
                if (mView != null) {
                    // Only the message text reaches the view, and getMessage can be null for a
                    // Throwable built without one.
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    mView.onResult(bean, type);
                }
            }

            @Override
            public void _onEnd() {
                // Loading is hidden here and not in _onFailed, so the spinner closes only when the
                // callback reaches its end step.
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Queries the sba list summary and reports through onResult, the same callback as the two
     * club requests.
     */
    public void getParentActivity(SbaListRequest param, int type) {
        // The payload here is a list of SbaListBean, while the other two requests carry a String,
        // so onResult receives different payload types from this presenter.
        new SbaListRepository().querySbaListSummary(param, new BaseRequestCallback<BaseBean<List<SbaListBean>>>() {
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
            public void _onSuccess(BaseBean<List<SbaListBean>> bean) {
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

    /*撤销申请*/
    public void revocationapplyassociationmember(ClubDetailRequest param, int type) {
        // Uses queryClubDetailInfo where applyClub uses queryClubDetail; the result also goes to
        // onResult with the caller's type.
        new ClubDetailRepository().queryClubDetailInfo(param, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    // Each call issues its own showLoading and hideLoading, so overlapping calls
                    // give the view one pair per request.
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
            public void _onSuccess(BaseBean<String> bean) {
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
