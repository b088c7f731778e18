/*
 * Wraps each prize and level endpoint of the inherited apiServer in one fixed RxJava pipeline and
 * reports the outcome through a BaseRequestCallback. Every public method calls onStarted on the
 * caller's thread, runs the request on the IO scheduler, and delivers results on the Android main
 * thread. Each emitted BaseBean goes to onSuccess after an unchecked cast to the caller's type
 * parameter T. An error goes to onFailed, and normal completion goes to onEnd. The class adds no
 * fields of its own, and each call builds its own subscription, so calls do not depend on one
 * another.
 */
package com.albevik.BSGrowthViewing.api;

import android.annotation.SuppressLint;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LevelRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeAddedRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.request.PrizeVertifyRequest;
import com.albevik.BSGrowthViewing.bean.response.LevelBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.bean.response.PrizeSearchListBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Each method pairs one apiServer call with one payload type, and the payload types differ, so the
 * caller's T must match the method used: for example BaseBean<PrizeListBean> for getPrizeDetail
 * but BaseBean<List<PrizeListBean>> for getPrizeList.
 */
public class GrowthModel extends BaseApi {

    /**
     * Requests the level list. T must be BaseBean<List<LevelBean>>, because the response is handed over as
     * T without any check.
     */
    @SuppressLint("CheckResult")
    public <T> void getLevels(LevelRequest growthRequest, final BaseRequestCallback<T> baseRequestCallback) {
        // onStarted fires synchronously before anything is subscribed, so it runs even if the
        // request later fails at once. It runs on whichever thread called getLevels, which need
        // not be the main thread.
        baseRequestCallback.onStarted();
        // subscribeOn moves the request onto the IO pool, and unsubscribeOn keeps disposal there
        // too. observeOn then hops back to the main thread, so every callback below may touch
        // views.
        apiServer.getLevels(growthRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<LevelBean>>>() {
                    // The Disposable is not kept, so nothing here can cancel the request. It runs
                    // until the stream errors or completes, whether or not the caller still needs
                    // the result.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<LevelBean>> response) {
                        // The cast to T is unchecked and erased at runtime, so it never fails on
                        // this line. A wrong T shows up later as a ClassCastException, where the
                        // callback first uses the value as its declared type.
                        baseRequestCallback.onSuccess((T) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both.
                        // After a failure, onFailed is therefore the last callback, and onEnd is
                        // not called.
                        baseRequestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd runs only once a stream has finished without error, after every
                        // onSuccess delivered for this request.
                        baseRequestCallback.onEnd();
                    }
                });
    }

    /**
     * Sends a PrizeAddedRequest. The emitted BaseBean carries a String, so the callback's T has to
     * be BaseBean<String>, the same payload type verifyPrize uses.
     */
    @SuppressLint("CheckResult")
    public <T> void addPrize(PrizeAddedRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        baseRequestCallback.onStarted();
        apiServer.addPrize(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {
                        // The response is passed on whole and nothing here inspects its contents,
                        // so any check of what the BaseBean reports is left to the callback.
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取自己的奖章列表
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeList(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // getPrizeList, getPrizeRecords, getPrizeHistory, getPrizeStatistics, getPrizeSummary,
        // getPrizeItems and getPrizeRanks all take a PrizeListRequest and emit
        // BaseBean<List<PrizeListBean>>. They differ only in the apiServer method they call, so
        // one callback type fits all seven.
        baseRequestCallback.onStarted();
        apiServer.getPrizeList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        // An empty list is still an emitted item and reaches onSuccess. Only a
                        // stream error goes to onFailed.
                        baseRequestCallback.onSuccess((T) response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the Throwable as is, without wrapping, so callers must
                        // tell one failure kind from another by its type.
                        baseRequestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        baseRequestCallback.onEnd();
                    }
                });
    }


    /**
     * 获取申请记录
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeRecords(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Each call subscribes afresh, so calling this twice sends two requests. The same callback
        // object then receives two independent sequences of callbacks.
        baseRequestCallback.onStarted();
        apiServer.getPrizeRecords(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取删除历史
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeHistory(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // onStarted runs before the request is built. If that callback throws, the exception
        // leaves this method and no request is sent.
        baseRequestCallback.onStarted();
        apiServer.getPrizeHistory(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    // The returned subscription is not held anywhere, so leaving a screen does not
                    // stop a pending history request from calling back.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取次数统计
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeStatistics(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Same pipeline as the other list methods. Only the apiServer endpoint and therefore the
        // server-side data differ.
        baseRequestCallback.onStarted();
        apiServer.getPrizeStatistics(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取奖项概要
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeSummary(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Results are posted through the main-thread scheduler, so they queue behind work already
        // waiting there. They never arrive inside this method call, even when it is made on the
        // main thread.
        baseRequestCallback.onStarted();
        apiServer.getPrizeSummary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取奖项详细
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeDetail(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Unlike the list methods, the payload here is a single PrizeListBean, so T must be
        // BaseBean<PrizeListBean>. A callback typed for a list still compiles but fails once it
        // reads the data.
        baseRequestCallback.onStarted();
        apiServer.getPrizeDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<PrizeListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<PrizeListBean> response) {
                        // Erasure lets this single-bean response pass as any T, so the compiler
                        // cannot catch a callback typed for getPrizeList's list payload.
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取奖享列表
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeItems(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Takes the same PrizeListRequest as getPrizeList, so whatever fields the caller sets
        // travel unchanged to a different endpoint.
        baseRequestCallback.onStarted();
        apiServer.getPrizeItems(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 获取名次标签
     */
    @SuppressLint("CheckResult")
    public <T> void getPrizeRanks(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Two overlapping calls, for example getPrizeRanks and getPrizeItems with one shared
        // callback, may finish in either order. The callback must tell their payloads apart
        // itself.
        baseRequestCallback.onStarted();
        apiServer.getPrizeRanks(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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

    /**
     * 核对申请材料
     */
    @SuppressLint("CheckResult")
    public <T> void verifyPrize(PrizeVertifyRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // Takes a PrizeVertifyRequest and, like addPrize, emits BaseBean<String>, so one callback
        // type can serve both.
        baseRequestCallback.onStarted();
        apiServer.verifyPrize(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> response) {
                        baseRequestCallback.onSuccess((T) response);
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



    /**
     * 学生奖章
     */
    @SuppressLint("CheckResult")
    public <T> void searchPrizes(PrizeListRequest request, final BaseRequestCallback<T> baseRequestCallback) {
        // The only method here whose elements are PrizeSearchListBean. Its callback needs T =
        // BaseBean<List<PrizeSearchListBean>>, not the PrizeListBean list used by the other
        // PrizeListRequest methods.
        baseRequestCallback.onStarted();
        apiServer.searchPrizes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PrizeSearchListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PrizeSearchListBean>> response) {
                        baseRequestCallback.onSuccess((T) response);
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
