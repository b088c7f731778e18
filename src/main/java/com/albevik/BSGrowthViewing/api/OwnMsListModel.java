/*
 * Loads the list of OwnMsBean for an OwnRequest and reports it to a BaseRequestCallback. The
 * request runs on the io scheduler and the result callbacks run on the Android main thread.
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

public class OwnMsListModel extends BaseApi {

    /**
     * Makes the same apiServer.getOwnMsList call with the same types as OwnMsModel.getOwnMsList, so
     * any change to one should be checked against the other.
     */
    public void getOwnMsListByTheme(OwnRequest request,
                                    final BaseRequestCallback callback) {
        // Called on the caller's thread before the request is subscribed, so it always precedes
        // onSuccess, onFailed and onEnd.
        callback.onStarted();
        apiServer.getOwnMsList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<OwnMsBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<OwnMsBean>> baseBean) {
                        // The list inside the BaseBean is passed on whole; this method neither
                        // filters nor sorts it.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed ends the call on error, with no onEnd after it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
