/*
 * Saves a channel setting and reports the request's start, failure, success and end to the
 * attached view. The presenter holds no state, and each call builds its own ChannelRequester and
 * callback.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ChannelRequest;
import com.albevik.BSGrowthViewing.contract.ScoreHost;
import com.albevik.BSGrowthViewing.api.ChannelRequester;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class SettingPresenter extends BasePresenter<ScoreHost.ScoreView> {

    public void upadteChannel(ChannelRequest channelRequest) {
        // saveChannel answers with a BaseBean carrying a String payload.
        new ChannelRequester().saveChannel(channelRequest, new BaseRequestCallback<BaseBean<String>>() {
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
            public void _onSuccess(BaseBean<String> bean) {
                if (mView != null) {
                    // The whole BaseBean goes to onSuccess, so the view decides from its contents
                    // whether the save took effect.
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
