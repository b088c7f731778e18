package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Both calls take a raw BaseRequestCallback, so there is no type parameter and no cast. The
 * callback receives the whole BaseBean wrapper.
 */
public class ClubApi extends BaseApi {

    /**
     * This returns a list of ClubDetailBean. getClubDetail takes the same request type but returns
     * one item, and the two names differ only by the final s.
     */
    public void getClubDetails(ClubDetailRequest request, final BaseRequestCallback callback) {
                callback.onStarted();
        apiServer.getClubDetails(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ClubDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ClubDetailBean>> listBaseBean) {

                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        // onEnd is reached only through onComplete, so a failed request ends at
                        // onFailed.
                        callback.onEnd();
                    }

                    public void handleResult(BaseBean<List<ClubDetailBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }
                });
    }

    /**
     * This is the single-item form of getClubDetails.
     */
    public void getClubDetail(ClubDetailRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getClubDetail(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ClubDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<ClubDetailBean> listBaseBean) {

                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {

                        callback.onEnd();
                    }

                    public void handleResult(BaseBean<ClubDetailBean> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }
                });
    }


}
