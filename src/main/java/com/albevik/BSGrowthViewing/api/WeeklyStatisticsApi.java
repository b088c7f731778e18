/*
 * Loads weekly report statistics as one WeeklyStatistics object for the given WeeklyRequest.
 * onStarted is called on the caller's thread, the apiServer request runs on the IO scheduler, and
 * the result, error or completion reaches BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyStatistics;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 周报统计
 */
public class WeeklyStatisticsApi extends BaseApi {

    /**
     * 查询周报统计
     */
    public void queryWeeklyStatistics(WeeklyRequest request, final BaseRequestCallback callback) {
        // Runs before subscription, so it precedes every other callback of this request.
        callback.onStarted();
        apiServer.getWeeklyStatistics(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeeklyStatistics>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<WeeklyStatistics> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava sends either onError or onComplete, so onEnd does not follow a
                        // failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
