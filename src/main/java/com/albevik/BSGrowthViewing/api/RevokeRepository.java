/*
 * Wraps the revoke endpoints of apiServer. Each method is a one-shot request that runs on the io
 * scheduler and reports to a RequestCallback on the Android main thread. Query methods emit
 * BaseBean<List<RevokeBean>>, or a list of LifePracticeRevokeRoot for life practice, and submit
 * methods emit BaseBean<String>. Every method calls onStarted before subscribing, then routes
 * onNext to onSuccess, onError to onFailed and onComplete to onEnd. After an error, onEnd is not
 * called, so cleanup placed only in onEnd is skipped on failure. No method keeps its Disposable.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LifePracticeRevokeRequest;
import com.albevik.BSGrowthViewing.bean.request.RevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.LifePracticeRevokeRoot;
import com.albevik.BSGrowthViewing.bean.response.RevokeBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class RevokeRepository extends BaseApi {

    /**
     * The same RevokeRequest type feeds the list, details, records and status endpoints; only the
     * method called decides which endpoint is hit.
     */
    public void queryRevokeList(RevokeRequest request, RequestCallback callback) {
        callback.onStarted();
        // The local variable's declared type records the payload this endpoint must produce, so a
        // change to apiServer's return type breaks compilation here.
        Observable<BaseBean<List<RevokeBean>>> rxRequest = apiServer.getRevokeList(request);
        rxRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
                        // The whole BaseBean wrapper is passed on, not the unwrapped list, so the
                        // receiver reads the list out of it.
                        callback.onSuccess(result);
                    }

                    // The Disposable is dropped, so this request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable subscription) {}

                    @Override
                    public void onError(Throwable throwable) {
                        // onError ends the stream, so onEnd does not follow this call.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * Submits a revoke. The server's String reply reaches the caller only through onSuccess,
     * because onEnd carries no data.
     */
    public void submitRevoke(RevokeRequest request, RequestCallback callback) {
        callback.onStarted();
        Observable<BaseBean<String>> rxRequest = apiServer.submitRevoke(request);
        rxRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> result) {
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

    //撤销项
    public void queryRevokeDetails(RevokeRequest request, RequestCallback callback){
        // Loads revoke items through getRevokeDetails. The result has the same
        // BaseBean<List<RevokeBean>> shape as queryRevokeList, so one callback handler can read
        // both.
        callback.onStarted();
        Observable<BaseBean<List<RevokeBean>>> rxRequest = apiServer.getRevokeDetails(request);
        rxRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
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

    //撤销项提交
    public void submitRevokeDetails(RevokeRequest request, RequestCallback callback){
        // Submits revoke items and emits BaseBean<String>, with the same start, success, and
        // end-or-failure order as the other submit methods.
        callback.onStarted();
        Observable<BaseBean<String>> rxRequest = apiServer.submitRevokeDetails(request);
        rxRequest.subscribeOn(Schedulers.io())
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

    //撤销项记录查询
    public void queryRevokeRecords(RevokeRequest request, RequestCallback callback){
        // Queries revoke item records. The result is a BaseBean<List<RevokeBean>>, like the other
        // RevokeRequest queries.
        callback.onStarted();
        Observable<BaseBean<List<RevokeBean>>> rxRequest = apiServer.getRevokeRecords(request);
        rxRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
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

    //撤销项记录提交
    public void submitRevokeRecords(RevokeRequest request, RequestCallback callback){
        // Submits revoke item records using the same RevokeRequest type that queryRevokeRecords
        // uses to read them.
        callback.onStarted();
        Observable<BaseBean<String>> rxRequest = apiServer.submitRevokeRecords(request);
        rxRequest.subscribeOn(Schedulers.io())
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
     * Queries revoke status through getRevokeStatus. The payload type again matches the other
     * RevokeRequest queries.
     */
    public void queryRevokeStatus(RevokeRequest request, RequestCallback callback) {
        callback.onStarted();
        Observable<BaseBean<List<RevokeBean>>> rxRequest = apiServer.getRevokeStatus(request);
        rxRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<RevokeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<RevokeBean>> result) {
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
     * 生活实践
     */
    public void queryLifePracticeRevokes(LifePracticeRevokeRequest request, RequestCallback callback) {
        // Life practice revokes use their own request type, LifePracticeRevokeRequest, and return
        // BaseBean<List<LifePracticeRevokeRoot>>. A callback that casts to a RevokeBean list will
        // therefore fail on this result.
        callback.onStarted();
        // This chain is built inline without a local variable, but its scheduling and callback
        // mapping match the other methods.
        apiServer.getLifePracticeRevokes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LifePracticeRevokeRoot>>>() {
                    @Override
                    public void onNext(BaseBean<List<LifePracticeRevokeRoot>> result) {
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

    /**
     * Sends a revoke status change through submitRevokeStatus and reports the BaseBean<String>
     * reply through onSuccess.
     */
    public void submitRevokeStatus(RevokeRequest request, RequestCallback callback) {
        callback.onStarted();
        Observable<BaseBean<String>> rxRequest = apiServer.submitRevokeStatus(request);
        rxRequest.subscribeOn(Schedulers.io())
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
     * 生活实践
     */
    public void submitLifePracticeRevoke(final LifePracticeRevokeRequest request, final RequestCallback callback){
        // The anonymous Observer captures callback, which Java requires to be final or effectively
        // final. request is only read before the subscription.
        callback.onStarted();
        apiServer.submitLifePracticeRevoke(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onNext(BaseBean<String> result) {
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
                        // onEnd runs only after a normal completion, never after onFailed.
                        callback.onEnd();
                    }
                });
    }
}
