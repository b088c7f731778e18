/*
 * Loads non-club detail and its managing organizations for an ActivityView, the detail through
 * ClubDetailModel and the organizations through NonClubOrganizationApi. Each call uses a new API
 * object and relays the callback stages to showLoading, showError, onResult with the caller's
 * type, and hideLoading, each skipped when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubDetailModel;
import com.albevik.BSGrowthViewing.api.NonClubOrganizationApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubOrganizationRequest;
import com.albevik.BSGrowthViewing.bean.response.NonClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.contract.ActivityContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class NonClubDetailPresenter extends BasePresenter<ActivityContract.ActivityView> {
    //评价记录
    public void getNonClubRated(ClubDetailRequest request, int type) {
        // Although the model is named for clubs, its callback is typed for a NonClubDetailBean,
        // and that is what reaches onResult.
        new ClubDetailModel().getClubDetail(request, new BaseRequestCallback<BaseBean<NonClubDetailBean>>() {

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
            public void _onSuccess(BaseBean<NonClubDetailBean> data) {
                if (mView != null) {
                    // The detail is one bean and the organizations are a list, both passed through
                    // onResult, so the two calls need different type values for the view to cast
                    // each payload correctly.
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




    //管理机构

    public void getNonClubOrganization(NonClubOrganizationRequest request, int type) {
        new NonClubOrganizationApi().loadNonClubOrganizations(request, new BaseRequestCallback<BaseBean<List<NonClubOrganizationBean>>>() {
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
            public void _onSuccess(BaseBean<List<NonClubOrganizationBean>> data) {
                if (mView != null) {
                    mView.onResult(data, type);
                }
            }

            // The loading shown in _onStarted is hidden only here, in _onEnd, and not in the
            // success or failure branches.
            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }



}
