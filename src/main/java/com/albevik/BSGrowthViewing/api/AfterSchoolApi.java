/*
 * Fetches the after-school activity report for a ClubDetailRequest through apiServer. onStarted
 * runs at once on the calling thread and the request runs on the io scheduler. onSuccess, onFailed
 * and onEnd are delivered on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolRoot;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 课后活动
 */
public class AfterSchoolApi extends BaseApi {

    /**
     * 课后活动报告：得分项和评价明细
     */
    public void loadAfterSchoolReport(ClubDetailRequest request, final BaseRequestCallback callback) {
        // Runs before subscribing, so the start hook fires even when the request fails
        // immediately.
        callback.onStarted();
        apiServer.getAfterSchoolReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AfterSchoolRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<AfterSchoolRoot> baseBean) {
                        // The whole BaseBean wrapper is passed on; nothing here checks its status
                        // or unwraps the AfterSchoolRoot.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava onError and onComplete exclude each other, so after a failure
                        // onEnd is never called.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
