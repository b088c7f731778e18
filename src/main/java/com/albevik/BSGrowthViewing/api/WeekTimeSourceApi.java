/*
 * Loads the week-duty staffing setup as one WeekTimeSourceBean. The request is issued on the IO
 * scheduler after onStarted has run on the calling thread, and onSuccess, onFailed or onEnd then
 * arrive on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeSourceBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 值周人员设置
 */
public class WeekTimeSourceApi extends BaseApi {

    /**
     * 获取值周人员设置
     */
    public void fetchWeekTimeSource(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Runs synchronously, before any network work is scheduled.
        callback.onStarted();
        apiServer.getWeekTimeSource(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<WeekTimeSourceBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<WeekTimeSourceBean> baseBean) {
                        // The whole BaseBean is forwarded, so any status check inside it is left
                        // to the callback.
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
