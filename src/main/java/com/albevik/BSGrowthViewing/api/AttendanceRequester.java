/*
 * Fetches attendance data through apiServer and hands each response to a RequestCallback on the
 * Android main thread. All three methods follow the same order: onStarted runs at once on the
 * caller's thread, the request is subscribed on the IO scheduler, and an anonymous Observer
 * reports back as onSuccess and then onEnd, or as onFailed when the request errors. The calls
 * share no state beyond the inherited apiServer, and no subscription is kept.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AttendanceRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentAttendanceRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceBean;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceReportBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AttendanceRequester extends BaseApi {
    /**
     * The callback is typed to the whole BaseBean wrapper, so the caller receives the list still
     * inside BaseBean; nothing is unwrapped here.
     */
    public void loadAttendance(AttendanceRequest request, final RequestCallback<BaseBean<List<StudentAttendanceBean>>> callback) {
        // Runs before subscribe on whatever thread called this method, so it is the only callback
        // that may run off the main thread.
        callback.onStarted();
        // subscribeOn moves the apiServer call off the caller's thread, observeOn routes every
        // Observer method below to the main thread, and unsubscribeOn keeps any disposal work on
        // the IO scheduler.
        apiServer.getStudentAttendance(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentAttendanceBean>>>() {

                    // The Disposable is dropped, so once subscribed the request cannot be
                    // cancelled through this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentAttendanceBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<StudentAttendanceBean>> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // onEnd is not called after a failure; a caller that clears a loading
                        // state in onEnd must also clear it in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }



    /**
     * Same flow as loadAttendance, but the payload inside BaseBean is a plain String.
     */
    public void loadAttendanceStatus(AttendanceRequest request, final RequestCallback<BaseBean<String>> callback) {
        callback.onStarted();
        apiServer.getAttendanceStatus(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<String> bean) {
                        callback.onSuccess(bean);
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
     * Takes a StudentAttendanceRequest instead of an AttendanceRequest and yields a list of report
     * beans. The callbacks follow the same start, success, end or failure sequence.
     */
    public void loadStudentAttendance(StudentAttendanceRequest request, final RequestCallback<BaseBean<List<StudentAttendanceReportBean>>> callback) {
        callback.onStarted();
        apiServer.getStudentAttendanceReport(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<StudentAttendanceReportBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<StudentAttendanceReportBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<StudentAttendanceReportBean>> bean) {
                        callback.onSuccess(bean);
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
