/*
 * Sends two requests for a SignInContract.SignInView: one submits a non-club evaluation through
 * NonClubEvaluateModel, the other loads a club score through ClubApi. Each method builds a fresh
 * model object and an anonymous BaseRequestCallback whose four hooks map onto the view: start to
 * showLoading, failure to showError with the exception message, success to onResult with the
 * caller's code, and end to hideLoading. The presenter keeps no state beyond the view reference
 * mView inherited from BasePresenter, and every hook skips the view call when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.ClubApi;
import com.albevik.BSGrowthViewing.api.NonClubEvaluateModel;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.contract.SignInContract;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * Presenter for two score requests. Both answers go to onResult, so the caller tells them apart
 * only by the code it passes in.
 */
public class EvaluatePresenter extends BasePresenter<SignInContract.SignInView> {

    /**
     * The success payload is typed BaseBean<NonClubEvaluateRequest>, the request type itself, so
     * the view gets that shape back with code. code is declared final so the anonymous callback
     * can capture it and use it after this method returns.
     */
    public void addNonClubEvaluate(NonClubEvaluateRequest request, final int code){
        new NonClubEvaluateModel().submitNonClubEvaluate(request, new BaseRequestCallback<BaseBean<NonClubEvaluateRequest>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable e) {
                        if (mView!=null){
                            mView.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<NonClubEvaluateRequest> data) {
                        if (mView!=null){
                            mView.onResult(data, code);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }
        );
    }

    /**
     * Each call creates its own ClubApi and callback, so two calls with different codes each hand
     * their own code back to onResult. The score arrives as BaseBean<ClubScoreBean>.
     */
    public void getClubScore(ClubDetailRequest request, final int code){
        new ClubApi().loadClubScore(request, new BaseRequestCallback<BaseBean<ClubScoreBean>>() {
                    @Override
                    public void _onStarted() {
                        if (mView!=null){
                            mView.showLoading();
                        }
                    }

                    @Override
                    public void _onFailed(Throwable e) {
                        if (mView!=null){
                            mView.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void _onSuccess(BaseBean<ClubScoreBean> data) {
                        if (mView!=null){
                            mView.onResult(data, code);
                        }
                    }

                    @Override
                    public void _onEnd() {
                        if (mView!=null){
                            mView.hideLoading();
                        }
                    }
                }
        );
    }
}
