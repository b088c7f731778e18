/*
 * Loads after-school attendance data, either as a list or as a single record, through ApiService
 * with RxJava. Each method calls onStarted on the caller's thread, runs the request on the io
 * scheduler, and delivers onSuccess, then onEnd or onFailed, on the Android main thread. Both
 * methods take a raw RequestCallback, so onSuccess receives the BaseBean with no cast, and the
 * caller must know which shape each method returns.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

/**
 * 类描述：课后考勤
 */
public class AttendanceApi extends BaseApi {
    /**
     * 加载课后考勤列表
     */
    public void loadAttendances(AfterSchoolAttendancesRequest request, RequestCallback callback){
        // Runs first on the caller's thread, before any network work starts.
        callback.onStarted();
        // The list and the detail share one request type. The called method, getAttendances or
        // getAttendanceDetail, is what tells them apart.
        apiServer.getAttendances(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AfterSchoolAttendancesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AfterSchoolAttendancesBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AfterSchoolAttendancesBean>> value) {
                        // With the raw RequestCallback type there is no T to cast to, so the
                        // caller gets BaseBean<List<AfterSchoolAttendancesBean>> as a plain
                        // object.
                        callback.onSuccess(value);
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
     * 加载考勤详情
     */
    public void loadAttendanceDetail(AfterSchoolAttendancesRequest request, RequestCallback callback) {
        callback.onStarted();
        // Unlike loadAttendances, this response holds one AfterSchoolAttendancesBean, not a list.
        apiServer.getAttendanceDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AfterSchoolAttendancesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AfterSchoolAttendancesBean> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<AfterSchoolAttendancesBean> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed ends a failed request, and onEnd does not follow it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
