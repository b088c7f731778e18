/*
 * Wraps four SbaList calls that share one SbaListRequest type. The list, details and summary
 * queries emit BaseBean<List<SbaListBean>>, and the submit emits BaseBean<String>. Each call
 * invokes onStarted on the caller's thread and runs the request on the io scheduler. On the main
 * thread it then delivers onSuccess followed by onEnd, or onFailed alone on error. Because
 * BaseRequestCallback is used raw, results arrive untyped and receivers cast them to the expected
 * BaseBean form.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SbaListRequest;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class SbaListRepository extends BaseApi {

    /**
     * Queries the SbaList through getSbaList. The BaseBean wrapper is handed over whole.
     */
    public void querySbaList(SbaListRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getSbaList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is not kept, so a started query always runs until it finishes
                    // or fails.
                    @Override
                    public void onSubscribe(Disposable subscription) {}

                    @Override
                    public void onError(Throwable throwable) {
                        // After onFailed the stream is over, and onEnd is not called for this
                        // request.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Submits through submitSbaList. Any String reply arrives in onSuccess, before onEnd.
     */
    public void submitSbaList(SbaListRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.submitSbaList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {}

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

    /**
     * Fetches details through getSbaListDetails. The element type is SbaListBean, as for the plain
     * list, so only the endpoint separates the two results.
     */
    public void querySbaListDetails(SbaListRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getSbaListDetails(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is dropped here as well, so a details query cannot be
                    // cancelled once started.
                    @Override
                    public void onSubscribe(Disposable subscription) {}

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

    /**
     * The summary is also typed as a list of SbaListBean, so receivers read summary rows with the
     * same bean used for list and details.
     */
    public void querySbaListSummary(SbaListRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getSbaListSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SbaListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SbaListBean>> result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {}

                    @Override
                    public void onError(Throwable throwable) {
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd closes a successful summary query; it is skipped when onFailed has
                        // been called.
                        callback.onEnd();
                    }
                });
    }
}
