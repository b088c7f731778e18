/*
 * Loads data for an FseRequest through two apiServer calls, getFseActivities and
 * getFseActivityDetail, and both yield a list of FseListbyActivityBean. Each call signals
 * onStarted at once, runs on the io scheduler and reports back to the BaseRequestCallback on the
 * main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FseActivityModel extends BaseApi {

    /**
     * Goes through apiServer.getFseActivities; FseModel.getFseListByActivity sends the same request
     * type through apiServer.getFseListByActivity.
     */
    public void getFseActivities(FseRequest request, final BaseRequestCallback callback) {
        // Fires before subscribing, on the calling thread, so it precedes every other callback for
        // this request.
        callback.onStarted();
        apiServer.getFseActivities(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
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
     * Differs from getFseActivities only in the apiServer method it calls; the request and the
     * list result type are the same, so callers tell the two replies apart only by which method
     * they invoked.
     */
    public void getFseActivityDetail(FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getFseActivityDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    // Nothing keeps the Disposable, so this request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors end the stream here: onFailed receives the Throwable and onEnd is
                        // not called afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
