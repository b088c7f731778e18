/*
 * Asks the server to create a weekly report from a WeeklyCreateRequest and returns the created
 * WeeklyBean. onStarted runs on the calling thread, the request runs on the IO scheduler, and
 * onSuccess, onFailed or onEnd arrive on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyCreateRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 生成周报
 */
public class WeeklyApi extends BaseApi {

    /**
     * 生成周报
     */
    public void createWeekly(WeeklyCreateRequest request, final BaseRequestCallback callback) {
        // Fires before the request is built, so a loading state can start at once.
        callback.onStarted();
        apiServer.createWeekly(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeeklyBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error RxJava sends no onComplete, so onEnd is skipped.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
