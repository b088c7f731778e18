/*
 * Runs a tip request and a version check through a new VersionTipModel each time, using
 * RequestCallback rather than the underscore-prefixed BaseRequestCallback. Both relay start and
 * end to showLoading and hideLoading, failures to showError, and the BaseBean result to the
 * ClassStatView's onResult together with the caller's position, so the view can match the reply to
 * whatever that position refers to. Callbacks are skipped when mView is null.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TipRequest;
import com.albevik.BSGrowthViewing.bean.response.TipBean;
import com.albevik.BSGrowthViewing.bean.response.VersionBean;
import com.albevik.BSGrowthViewing.contract.ClassStatContract;
import com.albevik.BSGrowthViewing.api.VersionTipModel;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class MainPresenter extends BasePresenter<ClassStatContract.ClassStatView> {

    public MainPresenter() {
        super();
    }


    /**
     * Sends the tip request; position is echoed back only on success, not on failure.
     */
    public void loadTip(TipRequest request, final int position) {
        VersionTipModel model = new VersionTipModel();
        RequestCallback<BaseBean<TipBean>> requestCallback = new RequestCallback<BaseBean<TipBean>>() {
            @Override
            public void onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (null != mView) {
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void onSuccess(BaseBean<TipBean> versionTipBeanBaseBean) {
                if (null != mView) {
                    mView.onResult(versionTipBeanBaseBean,position);
                }

            }

            @Override
            public void onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }

            }
        };

        // The reply comes back only through the callback.
        model.sendTip(request, requestCallback);

    }


    /**
     * The version lookup needs no request body; position again serves only to tag the result.
     */
    public void checkVersion(final int position) {

        VersionTipModel model = new VersionTipModel();
        RequestCallback<BaseBean<VersionBean>> requestCallback = new RequestCallback<BaseBean<VersionBean>>() {
            @Override
            public void onStarted() {
                if (null != mView)
                    mView.showLoading();
            }

            @Override
            public void onFailed(Throwable throwable) {
                if (null != mView) {
                    // Failures here are also logged with the throwable's full string, which
                    // includes its class name, before the message is shown.
                    LogUtils.error(throwable.toString());
                    mView.showError(throwable.getMessage());
                }

            }

            @Override
            public void onSuccess(BaseBean<VersionBean> versionBeanBaseBean) {
                if(null != mView){
                    mView.onResult(versionBeanBaseBean,position);
                }
            }

            @Override
            public void onEnd() {
                if (null != mView) {
                    mView.hideLoading();
                }

            }
        };

        model.loadVersion(requestCallback);
    }
}
