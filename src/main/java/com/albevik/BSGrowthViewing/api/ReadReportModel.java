/*
 * Fetches motion, student sport and read report data from the inherited apiServer and relays each
 * result to a BaseRequestCallback. The scheduling is the same as for the prize requests: onStarted
 * synchronously, work on the IO scheduler, callbacks on the Android main thread. Every method here
 * takes a raw BaseRequestCallback, so the response reaches onSuccess as an untyped value and no
 * cast is written.
 */
package com.albevik.BSGrowthViewing.api;

import android.annotation.SuppressLint;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.bean.response.StudentSportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ReadReportModel extends BaseApi {

    @SuppressLint("CheckResult")
    public void getMotions(MotionRequest request, final BaseRequestCallback baseRequestCallback) {
        baseRequestCallback.onStarted();
        apiServer.getMotions(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MotionBean>>>() {
                    // The Disposable is dropped, so the request cannot be cancelled from this
                    // class once subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MotionBean>> response) {
                        // With the raw callback type, the BaseBean arrives as a plain Object. The
                        // receiver must cast it to BaseBean<List<MotionBean>> itself, and a wrong
                        // cast fails only there.
                        baseRequestCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, onFailed is the final callback. onEnd is reached only through
                        // onComplete.
                        baseRequestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        baseRequestCallback.onEnd();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getStudentSport(MotionRequest request, final BaseRequestCallback baseRequestCallback) {
        baseRequestCallback.onStarted();
        apiServer.getStudentSport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudentSportBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StudentSportBean> response) {
                        // This is a single bean, not a list, so a callback shared with getMotions
                        // has to tell the two payloads apart by type.
                        baseRequestCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseRequestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        baseRequestCallback.onEnd();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getReadReports(MotionRequest request, final BaseRequestCallback baseRequestCallback) {
        // Each call starts its own subscription on the IO pool. Two calls in quick succession can
        // therefore deliver their results in either order.
        baseRequestCallback.onStarted();
        apiServer.getReadReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ReadReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ReadReportBean>> response) {
                        // The payload is a list of ReadReportBean. An empty list still counts as
                        // success and comes here, not to onFailed.
                        baseRequestCallback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseRequestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        baseRequestCallback.onEnd();
                    }
                });
    }
}
