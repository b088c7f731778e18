/*
 * Handles the week-duty teacher roster. One method loads the list of duty teachers; the other
 * sends a WeekTimeRequest that sets a teacher's weekly duty and gets a BaseBean<String> reply.
 * Both share one pipeline: onStarted on the calling thread, the apiServer request on the IO
 * scheduler, and onSuccess, onFailed or onEnd on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherTimeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 教师值周
 */
public class WeekTimeApi extends BaseApi {

    /**
     * 获取值周教师列表
     */
    public void fetchTeacherTimes(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Synchronous, so the caller sees the start signal before this method returns.
        callback.onStarted();
        apiServer.getTeacherTimes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TeacherTimeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<TeacherTimeBean>> baseBean) {
                        // Passes the wrapper unchanged; the teacher list inside is not checked
                        // here and may be empty.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava never follows onError with onComplete, so onEnd does not run
                        // after a failure.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 设置教师值周
     */
    public void fetchWeekTimeStatus(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Calls setTeacherWeekDuty, a write request whose reply is only a BaseBean<String>;
        // whether it was accepted must be read from that wrapper by the callback.
        callback.onStarted();
        apiServer.setTeacherWeekDuty(request)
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
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
