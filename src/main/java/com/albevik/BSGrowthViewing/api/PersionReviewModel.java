/*
 * Requests reviews for a PersionReviewRequest and delivers the BaseBean of a PersionReviewBean
 * list to a BaseRequestCallback. The network work runs on the io scheduler and the result
 * callbacks run on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PersionReviewRequest;
import com.albevik.BSGrowthViewing.bean.response.PersionReviewBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Fetches PersionReviewBean entries for a PersionReviewRequest using apiServer.getPersionReviews.
 */
public class PersionReviewModel extends BaseApi {

    public void getPersionReviews(PersionReviewRequest request, final BaseRequestCallback callback) {
        // Runs before subscription on the calling thread, so it always precedes the result
        // callbacks.
        callback.onStarted();
        apiServer.getPersionReviews(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<PersionReviewBean>>>() {
                    // The Disposable is discarded, so nothing here can stop the request after it
                    // starts.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<PersionReviewBean>> baseBean) {
                        // An empty list is still delivered through onSuccess.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after normal completion, never after onFailed.
                        callback.onEnd();
                    }
                });
    }
}
