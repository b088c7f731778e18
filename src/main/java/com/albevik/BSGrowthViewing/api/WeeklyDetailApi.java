/*
 * Reads weekly reports in two ways: a list filtered by a caller-built WeeklyRequest, or one report
 * fetched by id. Both methods call onStarted on the caller's thread, run their apiServer request
 * on the IO scheduler and report to BaseRequestCallback on the Android main thread. The detail
 * method builds its own request, so its caller supplies only the id string.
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
 * 周报列表与详情
 */
public class WeeklyDetailApi extends BaseApi {

    /**
     * 查询周报列表
     */
    public void queryWeeklyList(WeeklyRequest request, final BaseRequestCallback callback) {
        // Runs synchronously, before the list request is subscribed.
        callback.onStarted();
        apiServer.getWeeklyList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WeeklyBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<WeeklyBean>> baseBean) {
                        // The list comes wrapped in BaseBean and is not checked for empty here.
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
     * 按 Id 查询周报详情（服务器记为已读）
     */
    public void queryWeeklyDetail(String weeklyId, final BaseRequestCallback callback) {
        // Fires before the request object is created, so it precedes every later callback.
        callback.onStarted();
        // Creates a fresh request carrying only the id; every other field keeps its default, and
        // weeklyId is passed to setId without any null or empty check.
        WeeklyRequest request = new WeeklyRequest();
        request.setId(weeklyId);
        apiServer.getWeeklyDetail(request)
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
                        // RxJava never sends onComplete after onError, so a failed lookup gets no
                        // onEnd.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
