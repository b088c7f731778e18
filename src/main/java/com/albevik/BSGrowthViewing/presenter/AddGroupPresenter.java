/*
 * Submits a new club group through ClubRepository and forwards the callback stages to the attached
 * VoteView, checking for a null view before each call.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.contract.VoteContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class AddGroupPresenter extends BasePresenter<VoteContract.VoteView> {
    public AddGroupPresenter() {
    }

    /**
     * Sends the request through ClubRepository.addClubGroup; loading shown on start is hidden in
     * _onEnd.
     */
    public void addGroup(ClubDetailRequest clubDetailRequest){
        // A new ClubRepository is built per call, so nothing is kept between group submissions.
        new ClubRepository().addClubGroup(clubDetailRequest, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Failures reach the view as the throwable's message only, which may be null.
                    mView.showError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> result) {
                if (mView != null) {
                    // The whole BaseBean<String> goes to showData unchanged; this presenter does
                    // not inspect its contents before handing it over.
                    mView.showData(result);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                }
            }
        });
    }
}
