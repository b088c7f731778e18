/*
 * Wraps two club-detail endpoints of apiServer so that each request runs on an io thread and
 * reports back to a BaseRequestCallback on the Android main thread. Both methods call onStarted
 * synchronously. They then map onNext to onSuccess, onError to onFailed and onComplete to onEnd.
 * Under the RxJava contract, onError and onComplete are mutually exclusive, so a failed call gets
 * onFailed but never onEnd. The Disposable is dropped in onSubscribe, so neither method can cancel
 * a request once it has started.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class ClubDetailRepository extends BaseApi {

    /**
     * The payload is passed on untyped, and any parsing of it is left to the callback.
     */
    public void queryClubDetail(ClubDetailRequest request, BaseRequestCallback callback) {
        // onStarted runs on the caller's thread before the subscription exists, so it always comes
        // before any other callback for this request.
        callback.onStarted();
        apiServer.getClubDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onNext(BaseBean result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is not stored, so the caller gets no handle to stop the
                    // request or its later callbacks.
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
     * Follows the same flow as queryClubDetail, but the observer is typed BaseBean<String>, so the
     * object passed to onSuccess carries a String payload.
     */
    public void queryClubDetailInfo(ClubDetailRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getClubDetailInfo(request)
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
}
