/*
 * Loads the week-duty record as a single WeekTimeReportBean for the given WeekTimeRequest.
 * onStarted runs on the caller's thread, the apiServer request runs on the IO scheduler, and the
 * outcome reaches BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 值周记录
 */
public class WeekTimeReportApi extends BaseApi {

    /**
     * 获取值周记录
     */
    public void fetchWeekTimeReport(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Fires before subscription, so it precedes every other callback for this request.
        callback.onStarted();
        apiServer.getWeekTimeReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeekTimeReportBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<WeekTimeReportBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure ends the stream here, and onEnd is not called afterwards.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
