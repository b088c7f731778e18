/*
 * Submits a non-club activity record. onStarted fires synchronously and apiServer.submitNonClub
 * runs on the io scheduler. The BaseBean<String> reply or the error comes back to the
 * BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 非社团活动
 */
public class NonClubApi extends BaseApi {

    /**
     * 提交非社团活动
     */
    public void submitNonClub(NonClubRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.submitNonClub(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // Passes the wrapper untouched; checking whether the server accepted the
                        // submission is left to the callback.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No onEnd follows a failure, so cleanup done only in onEnd is skipped
                        // when the request errors.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
