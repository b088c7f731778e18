/*
 * Wraps three dynamic-post calls on apiServer: list, action record and publish. Each is built the
 * same way: onStarted fires synchronously, the Observable is subscribed on the io scheduler and
 * observed on the Android main thread, and its events map onto the BaseRequestCallback. All three
 * take a WriteDynamicRequest. They differ only in the endpoint and in the payload inside BaseBean:
 * a DiaryInfo list, a String, or a single DiaryInfo. No state is shared between calls, so several
 * may run at once and finish in any order.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 动态
 */
public class DiaryDynamicApi extends BaseApi {

    /**
     * 获取动态列表
     */
    public void getDynamicList(WriteDynamicRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getDynamicList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DiaryInfo>>>() {
                    // The Disposable is discarded, so nothing in this class can dispose the
                    // request once it has started.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DiaryInfo>> baseBean) {
                        // Receives the wrapper as is; for a source that emits once and completes,
                        // the order is onStarted, onSuccess, onEnd.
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

    /**
     * 记录对动态的操作（点赞、收藏）
     */
    public void dynamicActionRecord(WriteDynamicRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.dynamicActionRecord(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The String payload stays inside BaseBean; no result parsing happens
                        // here.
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

    /**
     * 发布动态
     */
    public void writeDiary(WriteDynamicRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Publishing replies with a single DiaryInfo, unlike getDynamicList, which replies with a
        // list.
        apiServer.writeDiary(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<DiaryInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<DiaryInfo> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onFailed runs on error and onEnd is skipped, so loading state
                        // cleared in onEnd must also be cleared in onFailed.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
