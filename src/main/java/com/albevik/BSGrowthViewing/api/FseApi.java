/*
 * Wraps four server calls for Fse data: two list loaders, and two actions, check-in and plan
 * deletion, that answer with a BaseBean<String>. Each method takes a caller-built FseRequest and a
 * raw BaseRequestCallback. Each calls onStarted on the caller's thread, runs the request on the io
 * scheduler, and delivers onSuccess, onFailed or onEnd on the Android main thread. The methods
 * keep no state of their own, so each response reaches only the callback passed with its own
 * request.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class FseApi extends BaseApi {
    /**
     * Returns the list as BaseBean<List<FseListBean>>; with a raw callback the receiver must cast
     * it to that type itself.
     */
    public void loadFseList(final FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getFseList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<FseListBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    // The Disposable is discarded, so a request keeps running even when its caller
                    // no longer needs it, and its callbacks still fire on the main thread.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<FseListBean>> result) {
                        callback.onSuccess(result);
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
     * Takes the same request type as loadFseList but is routed to getFseListByParent. The answer
     * carries FseListbyParentBean elements, which the receiver must cast to itself.
     */
    public void loadFseListByParent(final FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getFseListByParent(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyParentBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<FseListbyParentBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<FseListbyParentBean>> result) {
                        callback.onSuccess(result);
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
     * The check-in answer comes back as a plain string inside the BaseBean.
     */
    public void checkInFse(final FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.checkInFse(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<String> result) {
                        // The string payload is passed on unread, so judging the outcome of the
                        // check-in is left to whatever receives onSuccess.
                        callback.onSuccess(result);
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
     * Same shape as checkInFse, but deletes the plan.
     */
    public void deleteFsePlan(final FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.deleteFsePlan(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<String> result) {
                        // Nothing in this method changes locally held data. Only the server is
                        // asked to delete, and the caller learns of it through onSuccess or
                        // onFailed.
                        callback.onSuccess(result);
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
