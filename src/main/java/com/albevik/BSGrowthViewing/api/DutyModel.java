/*
 * Makes three independent network calls that follow one pattern: notify onStarted, run the
 * apiServer call on the io scheduler, then pass results, errors and completion to the callback on
 * the main thread. getOwnInfo and getDuty report to a BaseRequestCallback, while getOwnEvaluation
 * reports to a RequestCallback and yields an OwnEvaluateBean. None of the calls waits on another.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.DutyBean;
import com.albevik.BSGrowthViewing.bean.response.OwnEvaluateBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class DutyModel extends BaseApi {

    /**
     * Posts the OwnRequest through apiServer.getOwnInfo; the reply carries only a String payload
     * inside BaseBean.
     */
    public void getOwnInfo(OwnRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // subscribeOn moves the request to the io scheduler and observeOn brings every result
        // callback back to the main thread, so onSuccess, onFailed and onEnd may touch views.
        apiServer.getOwnInfo(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onEnd never follows onFailed for this call, because an Rx stream ends
                        // with either onError or onComplete, not both.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Delivers a single DutyBean through apiServer.getDuty.
     */
    public void getDuty(OwnRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getDuty(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DutyBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<DutyBean> baseBean) {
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
     * Takes a RequestCallback rather than a BaseRequestCallback, so callers of this method
     * implement a different listener type than callers of the other two methods here.
     */
    public void getOwnEvaluation(OwnRequest request, final RequestCallback callback) {
        callback.onStarted();
        apiServer.getOwnEvaluation(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<OwnEvaluateBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<OwnEvaluateBean> baseBean) {
                        // Each emitted BaseBean goes to onSuccess in turn; onEnd follows only
                        // after the source completes.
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
}
