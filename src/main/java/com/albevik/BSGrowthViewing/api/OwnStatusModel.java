/*
 * Sends an OwnRequest to apiServer.rateOwnStudents, running the request on the io scheduler. The
 * reply, a BaseBean with a String payload, is reported to a BaseRequestCallback on the Android
 * main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps apiServer.rateOwnStudents, which is called with an OwnRequest.
 */
public class OwnStatusModel extends BaseApi {

    public void rateOwnStudents(OwnRequest request,
                             final BaseRequestCallback callback) {
        // Fires on the caller's thread before the rating request is subscribed.
        callback.onStarted();
        apiServer.rateOwnStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The BaseBean goes to onSuccess unread; this method does not check its
                        // contents.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the sequence ends with onFailed and onEnd is not called.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
