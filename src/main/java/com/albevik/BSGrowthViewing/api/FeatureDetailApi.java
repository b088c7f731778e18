/*
 * Fetches one feature detail from the server through apiServer.getMessageDetail and reports each
 * stage to a RequestCallback. onStarted fires on the caller's thread before the request is
 * subscribed. The call itself runs on the io scheduler, and success, failure and end arrive on the
 * Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FeatureDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class FeatureDetailApi extends BaseApi {

    public <T> void loadFeatureDetail(FeatureDetailRequest request, final RequestCallback<T> callback){
        callback.onStarted();
        // After an error the stream stops without onComplete, so a failed request ends with
        // onFailed and never reaches onEnd.
        apiServer.getMessageDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<FeatureRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<FeatureRoot> featureRootBaseBean) {
                        handleResult(featureRootBaseBean);
                    }

                    private void handleResult(BaseBean<FeatureRoot> featureRootBaseBean) {
                        // The cast to T is unchecked and erased. T must be BaseBean<FeatureRoot>
                        // or a supertype, or a ClassCastException appears where the callback uses
                        // the value.
                        callback.onSuccess((T) featureRootBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
