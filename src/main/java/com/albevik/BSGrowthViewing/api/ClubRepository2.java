package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

/**
 * One call that adds a club group. onStarted runs synchronously, the request runs on io, and
 * results arrive on the main thread.
 */
public class ClubRepository2 extends BaseApi {

    /**
     * Takes the same ClubDetailRequest as ClubDetailRepository. The String payload is passed on
     * unparsed.
     */
    public void addClubGroup(ClubDetailRequest request, BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.addClubGroup(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onNext(BaseBean<String> result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is dropped, so the call cannot be cancelled.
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
