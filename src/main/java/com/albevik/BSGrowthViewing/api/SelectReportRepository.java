/*
 * Fetches select reports and their details from two apiServer endpoints. Both run on the io
 * scheduler and deliver BaseBean<List<SelectReportBean>> to a BaseRequestCallback on the main
 * thread. Each call fires onStarted synchronously first and then ends with onEnd after success, or
 * with onFailed alone. The Disposable is discarded in both methods, so a request cannot be
 * cancelled once started.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SelectReportRequest;
import com.albevik.BSGrowthViewing.bean.response.SelectReportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class SelectReportRepository extends BaseApi {

    /**
     * The callback is raw, so the receiver casts the result back to
     * BaseBean<List<SelectReportBean>> itself.
     */
    public void querySelectReports(SelectReportRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getSelectReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectReportBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SelectReportBean>> result) {
                        callback.onSuccess(result);
                    }

                    // No Disposable is kept, so this class gives no way to stop a report query
                    // early.
                    @Override
                    public void onSubscribe(Disposable subscription) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error skips onEnd, so any state reset belongs in onFailed as well as
                        // in onEnd.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Detail queries return the same bean type as querySelectReports, so one parsing path can
     * handle both results.
     */
    public void querySelectReportDetails(SelectReportRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getSelectReportDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SelectReportBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SelectReportBean>> result) {
                        // The BaseBean wrapper is passed on unchanged, so the receiver reads the
                        // list out of it.
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
