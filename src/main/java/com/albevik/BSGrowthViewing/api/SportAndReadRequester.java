/*
 * Requests the sport and reading analysis and returns the BaseBean<SportAndReadAnalyzeBean> to the
 * caller on the main thread. The callbacks come in the order onStarted, onSuccess, onEnd, with
 * onFailed taking the place of onEnd on error.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SportAndReadAnalyzeRequest;
import com.albevik.BSGrowthViewing.bean.response.SportAndReadAnalyzeBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SportAndReadRequester extends BaseApi {

    /**
     * The callback type is fixed here instead of generic, so no cast is needed and the compiler
     * checks the caller's type.
     */
    public void loadSportAndRead(SportAndReadAnalyzeRequest request, final RequestCallback<BaseBean<SportAndReadAnalyzeBean>> callback) {
        callback.onStarted();
        apiServer.getSportAndReadAnalyze(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<SportAndReadAnalyzeBean>>() {

                    // The Disposable is discarded, so the request cannot be cancelled through this
                    // class once it starts.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<SportAndReadAnalyzeBean> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<SportAndReadAnalyzeBean> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delivered on the main thread; onEnd is not called afterwards for this
                        // request.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


}
