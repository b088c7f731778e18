/*
 * Fetches a List of OwnMsBean for an OwnRequest by running the request on the io scheduler, then
 * hands the wrapped result to a BaseRequestCallback on the main thread.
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

import java.util.List;

/**
 * Holds the single apiServer.getOwnMsList call made with an OwnRequest.
 */
public class OwnMsModel extends BaseApi {

    public void getOwnMsList(OwnRequest request,
                             final BaseRequestCallback callback) {
        // Invoked synchronously before subscription so start-of-request UI is in place first.
        callback.onStarted();
        apiServer.getOwnMsList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<OwnMsBean>>>() {
                    // The Disposable is not kept, so this class cannot cancel the list request.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<OwnMsBean>> baseBean) {
                        // An empty list still counts as success and goes to onSuccess.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip onEnd: the callback sees onStarted and then onFailed only.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
