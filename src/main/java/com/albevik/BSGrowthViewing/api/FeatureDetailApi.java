package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FeatureDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class FeatureDetailApi extends BaseApi {

    /**
     * onStarted runs on the caller's thread before the request is sent. The handle passed to
     * onSubscribe is dropped, so a request started here cannot be cancelled.
     */
    public <T> void loadFeatureDetail(FeatureDetailRequest request, final RequestCallback<T> callback){
        callback.onStarted();
        apiServer.a(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<FeatureRoot>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<FeatureRoot> featureRootBaseBean) {
                        handleResult(featureRootBaseBean);
                    }

                    private void handleResult(BaseBean<FeatureRoot> featureRootBaseBean) {
                        callback.onSuccess(featureRootBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd is called only from onComplete, not from onError.
                        callback.onEnd();
                    }
                });
    }
}
