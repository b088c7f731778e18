/*
 * Submits a non-club evaluation and reports the outcome to a BaseRequestCallback. The request runs
 * on the io scheduler, and the result callbacks run on the Android main thread after onStarted
 * fires on the calling thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps one apiServer.submitNonClubEvaluate call made with a NonClubEvaluateRequest.
 */
public class NonClubEvaluateModel extends BaseApi {

    public void submitNonClubEvaluate(NonClubEvaluateRequest request,
                                   final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.submitNonClubEvaluate(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<NonClubEvaluateRequest>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<NonClubEvaluateRequest> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only onFailed runs; onEnd is reserved for normal completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
