/*
 * Publishes a notice by sending an AddNoticeRequest through apiServer.addNotice on the io
 * scheduler, after onStarted has fired synchronously. The BaseBean<AddNoticeBean> reply goes to
 * the BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddNoticeRequest;
import com.albevik.BSGrowthViewing.bean.response.AddNoticeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 发布通知
 */
public class NoticeApi extends BaseApi {

    /**
     * 发布通知
     */
    public void addNotice(AddNoticeRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.addNotice(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AddNoticeBean>>() {
                    // The Disposable is ignored, so the request cannot be disposed from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<AddNoticeBean> baseBean) {
                        // The AddNoticeBean stays wrapped; the callback reads it from the
                        // BaseBean.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to onFailed; onEnd is called only after successful
                        // completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
