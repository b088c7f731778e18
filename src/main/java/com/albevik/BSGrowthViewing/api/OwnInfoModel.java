/*
 * Submits and verifies OwnMsBean data for an OwnRequest through apiServer.submitOwnMs and
 * apiServer.verifyOwnMs. Both methods share one shape: onStarted on the caller's thread, the
 * request on the io scheduler, and result callbacks on the Android main thread through a
 * BaseRequestCallback. The two calls share no state, so within this class verification does not
 * depend on an earlier submit.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OwnInfoModel extends BaseApi {

    /**
     * Calls apiServer.submitOwnMs with the OwnRequest. onStarted always comes first, then either
     * onFailed alone or onSuccess followed by onEnd.
     */
    public void submitOwnMs(OwnRequest request,
                         final BaseRequestCallback callback) {
        callback.onStarted();
        // The scheduler calls in the chain decide the threads: the request work runs on io, and
        // onSuccess, onFailed and onEnd are delivered on the main thread.
        apiServer.submitOwnMs(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnMsBean>>() {
                    // The Disposable is discarded, so neither method gives the caller a way to
                    // cancel.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<OwnMsBean> ownMsBeanBaseBean) {
                        callback.onSuccess(ownMsBeanBaseBean);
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

    /**
     * Same request and result types as submitOwnMs, but goes through apiServer.verifyOwnMs.
     */
    public void verifyOwnMs(OwnRequest request,
                               final BaseRequestCallback callback) {
        // Fires synchronously before the verify request is subscribed.
        callback.onStarted();
        apiServer.verifyOwnMs(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnMsBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<OwnMsBean> ownMsBeanBaseBean) {
                        // The BaseBean of OwnMsBean goes to onSuccess as is; any check of the
                        // verify result is left to the callback.
                        callback.onSuccess(ownMsBeanBaseBean);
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
