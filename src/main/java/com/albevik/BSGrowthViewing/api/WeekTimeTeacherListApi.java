/*
 * Loads week-duty teachers filtered by attendance status, as a list of WeekTimeTeacherBean.
 * Because the method takes only a WeekTimeRequest, the status must already be set on that request.
 * onStarted runs on the caller's thread, the apiServer call runs on the IO scheduler, and results
 * arrive on the Android main thread.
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
 * 按考勤状态查询值周教师
 */
public class WeekTimeTeacherListApi extends BaseApi {

    /**
     * 按考勤状态获取值周教师列表
     */
    public void fetchWeekTimeTeacherList(WeekTimeRequest request, final BaseRequestCallback callback) {
        // Synchronous start signal, sent before the request is subscribed.
        callback.onStarted();
        apiServer.getWeekTimeTeachersByStatus(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<WeekTimeTeacherBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<WeekTimeTeacherBean>> baseBean) {
                        // The list is forwarded inside its wrapper without any empty or null
                        // check.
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
