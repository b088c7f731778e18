/*
 * Loads the non-club organization list through ApiService with RxJava, running the request on the
 * io scheduler and delivering BaseRequestCallback events on the Android main thread. The callback
 * gets onStarted, then onSuccess, then onEnd, or onFailed instead of onEnd on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubOrganizationRequest;
import com.albevik.BSGrowthViewing.bean.response.NonClubOrganizationBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 类描述：非社团组织
 */
public class NonClubOrganizationApi extends BaseApi {

    /**
     * Takes a raw BaseRequestCallback, so no type parameter ties the callback to the
     * BaseBean<List<NonClubOrganizationBean>> it receives.
     */
    public void loadNonClubOrganizations(NonClubOrganizationRequest request, BaseRequestCallback callback){
        callback.onStarted();
        apiServer.getNonClubOrganizations(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<NonClubOrganizationBean>>>() {
                    // The Disposable is dropped, so the request cannot be cancelled through this
                    // class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<NonClubOrganizationBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<NonClubOrganizationBean>> value) {
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed closes a failed request, and no onEnd follows it.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
