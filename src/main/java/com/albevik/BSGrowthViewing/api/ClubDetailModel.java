/*
 * Fetches a club's detail as a NonClubDetailBean and hands it to a BaseRequestCallback. The
 * request runs on the RxJava io scheduler, the result callbacks run on the Android main thread,
 * and onStarted fires on the calling thread before any network work.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.NonClubDetailBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps a single apiServer.getNonClubDetail call; the result reaches the caller only through
 * BaseRequestCallback.
 */
public class ClubDetailModel extends BaseApi {

    public void getClubDetail(ClubDetailRequest request,
                              final BaseRequestCallback callback) {
        // Runs synchronously on the caller's thread, so any UI set up here is in place before a
        // result can arrive.
        callback.onStarted();
        apiServer.getNonClubDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<NonClubDetailBean>>() {
                    // The Disposable is dropped, so the caller gets no handle to cancel the
                    // request once it is subscribed.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<NonClubDetailBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only onFailed runs; onEnd is skipped.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
