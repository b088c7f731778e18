/*
 * Manages weekly reports: it lists them through getWeeklys and deletes one by id. Each method
 * calls onStarted on the caller's thread, subscribes on the IO scheduler and delivers onSuccess,
 * onFailed or onEnd on the Android main thread. deleteWeekly builds its own WeeklyRequest, so its
 * caller passes only the id.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 周报管理
 */
public class WeeklyRequestApi extends BaseApi {

    /**
     * 查询周报列表
     */
    public void queryWeekly(WeeklyRequest request, final BaseRequestCallback callback) {
        // Synchronous start signal, sent before any network work.
        callback.onStarted();
        apiServer.getWeeklys(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WeeklyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<WeeklyBean>> baseBean) {
                        // The report list is forwarded in its wrapper; any empty check is up to
                        // the callback.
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
     * 按 Id 删除周报
     */
    public void deleteWeekly(String weeklyId, final BaseRequestCallback callback) {
        callback.onStarted();
        // A new request holding only the id; all other fields stay at their defaults, and weeklyId
        // is not checked for null or empty.
        WeeklyRequest request = new WeeklyRequest();
        request.setId(weeklyId);
        apiServer.deleteWeekly(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The reply is only a BaseBean<String>, so whether the delete succeeded
                        // must be read from the wrapper.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so onEnd is not called on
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
