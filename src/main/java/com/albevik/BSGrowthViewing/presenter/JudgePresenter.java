/*
 * Sends club-detail requests through ClubApi and relays each request's lifecycle to a
 * CommentContract view: showLoading on start, hideLoading on end, the throwable's message on
 * failure, and the response plus the caller's requestCode on success. getPeopleScore expects a
 * list of ClubDetailBean while auditMember expects a single one, yet both reach the same onResult,
 * so the requestCode is the only thing that tells the view which call answered. Every callback
 * checks mView for null first, so a result that arrives with no view attached is dropped.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.contract.CommentContract;
import com.albevik.BSGrowthViewing.api.ClubApi;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class JudgePresenter extends BasePresenter<CommentContract.CommentView> {


    public JudgePresenter() {
    }

    /**
     * Fetches a list of details for the request; a failure shows only the throwable's message and
     * does not carry the requestCode.
     */
    public void getPeopleScore(final ClubDetailRequest request, final int requestCode) {
        BaseRequestCallback<BaseBean<List<ClubDetailBean>>> requestCallback = new BaseRequestCallback<BaseBean<List<ClubDetailBean>>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<List<ClubDetailBean>> listBaseBean) {
                if (null != mView)
                    mView.onResult(listBaseBean, requestCode);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        // A new ClubApi is built per call, so nothing is shared between requests.
        ClubApi api = new ClubApi();
        api.getClubDetails(request, requestCallback);
    }

    public void auditMember(final ClubDetailRequest request, final int requestCode) {
        BaseRequestCallback<BaseBean<ClubDetailBean>> requestCallback = new BaseRequestCallback<BaseBean<ClubDetailBean>>() {
            @Override
            public void _onStarted() {
                if (null != mView)
                    mView.showLoading();

            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (null != mView)
                    mView.showError(throwable.getMessage());
            }

            @Override
            public void _onSuccess(BaseBean<ClubDetailBean> listBaseBean) {
                if (null != mView)
                    mView.onResult(listBaseBean, requestCode);
            }

            @Override
            public void _onEnd() {
                if (null != mView)
                    mView.hideLoading();
            }
        };
        ClubApi api = new ClubApi();
        // Uses the single-item getClubDetail, where getPeopleScore uses the list-returning
        // getClubDetails.
        api.getClubDetail(request, requestCallback);
    }


}
