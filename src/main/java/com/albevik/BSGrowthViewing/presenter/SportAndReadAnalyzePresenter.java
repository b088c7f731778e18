/*
 * Loads the sport and reading analysis and reports its progress to the attached view. Each call
 * creates its own SportAndReadRequester and callback, and no state is kept. Every view call is
 * guarded by a null check on mView.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SportAndReadAnalyzeRequest;
import com.albevik.BSGrowthViewing.bean.response.SportAndReadAnalyzeBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachDataView;
import com.albevik.BSGrowthViewing.api.SportAndReadRequester;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class SportAndReadAnalyzePresenter extends BasePresenter<GrowthAttachDataView> {

    public void loadSportAndReadAnalyze(SportAndReadAnalyzeRequest sportAndReadAnalyzeRequest) {
        // The payload is a single SportAndReadAnalyzeBean, not a list as in most of the other
        // presenters.
        new SportAndReadRequester().loadSportAndRead(sportAndReadAnalyzeRequest, new BaseRequestCallback<BaseBean<SportAndReadAnalyzeBean>>() {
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
            public void _onSuccess(BaseBean<SportAndReadAnalyzeBean> bean) {
                if (mView != null) {
                    // onSuccess gets the whole BaseBean, so the view unwraps the analysis object
                    // itself.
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
