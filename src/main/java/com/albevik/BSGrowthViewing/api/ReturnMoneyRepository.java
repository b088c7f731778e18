/*
 * Wraps the inherited apiServer's return-money calls. Each method calls onStarted, runs the
 * request on the RxJava IO scheduler and delivers the BaseBean response to the callback on the
 * Android main thread, followed by onEnd on completion or onFailed on error. The callbacks are
 * typed to the exact response, so no cast is needed.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class ReturnMoneyRepository extends BaseApi {

    /**
     * 获取返款列表
     */
    public void getReturnMoneyFound(ReturnMoneyFoundRequest request, RequestCallback<BaseBean<List<ReturnMoneyFoundBean>>> callback) {
        // Fired on the caller's thread before the request is subscribed, so it comes first.
        callback.onStarted();
        apiServer.getReturnMoneyFound(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReturnMoneyFoundBean>>>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here and
                    // runs until onError or onComplete.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReturnMoneyFoundBean>> baseBean) {
                        // The callback type matches the Observer's, so the response is passed
                        // through without a cast or logging.
                        callback.onSuccess(baseBean);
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
     * 提交返款
     */
    public void submitReturnMoney(ReturnMoneyFoundRequest request, RequestCallback<BaseBean<String>> callback) {
        callback.onStarted();
        // Sends the same ReturnMoneyFoundRequest type used for the lookup; the answer carries a
        // String payload.
        apiServer.submitReturnMoney(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd is not called after this, since RxJava ends a stream with either
                        // onError or onComplete.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });

    }
}
