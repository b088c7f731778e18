/*
 * Loads the week-duty teacher settings as a list of WeekTimeTeacherBean. The method calls
 * onStarted on the caller's thread, runs the apiServer request on the IO scheduler and reports the
 * result, error or completion to BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekTimeTeacherBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 值周教师设置
 */
public class WeekTimeTeacherApi extends BaseApi {

    /**
     * 获取值周教师设置
     */
    public void fetchWeekTimeTeachers(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Called before the request exists, so it always precedes onSuccess, onFailed and onEnd.
        callback.onStarted();
        apiServer.getWeekTimeTeachers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WeekTimeTeacherBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<WeekTimeTeacherBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends with onError instead of onComplete, so a failed call gets no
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
