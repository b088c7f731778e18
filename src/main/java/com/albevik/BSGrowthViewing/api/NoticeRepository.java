/*
 * Loads school notices through apiServer.getNotices on the io scheduler and hands the
 * BaseBean<List<SchoolNoticeBean>> to the callback on the main thread. onStarted is called
 * synchronously before the subscription. A completed request ends with onEnd, and an error ends
 * with onFailed alone.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolNoticeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class NoticeRepository extends BaseApi {

    public void queryNotices(NoticeRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // unsubscribeOn(io) moves any disposal of the upstream onto an io thread instead of the
        // thread that disposes.
        apiServer.getNotices(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolNoticeBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SchoolNoticeBean>> result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is not kept, so the request always runs until it completes or
                    // fails.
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
