/*
 * Loads the home messages, banners and preview from apiServer, each as an RxJava request run on
 * the io scheduler with callbacks on the Android main thread. loadMessages is the only method that
 * keeps state: the disposable field holds its latest subscription, so each new call cancels the
 * one before. The user type picks the message endpoint, while banners and preview use fixed
 * apiServer methods.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.BannerRequest;
import com.albevik.BSGrowthViewing.bean.request.FeatureRequest;
import com.albevik.BSGrowthViewing.bean.request.HomePreviewRequest;
import com.albevik.BSGrowthViewing.bean.response.BannerBean;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;
import com.albevik.BSGrowthViewing.bean.response.HomePreviewBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class HomeMessageApi extends BaseApi {

    /**
     * Holds the subscription of the most recent loadMessages call. It is set in onSubscribe, read
     * at the start of the next call, and stays null until the first call subscribes.
     */
    Disposable disposable;

    public <T> void loadMessages(final FeatureRequest request, final BaseRequestCallback<T> callback){

        // cancel the previous message request before starting a new one
        if(disposable != null){
            // Disposing stops the earlier request's events, so its callback has already had
            // onStarted but never gets onSuccess, onFailed or onEnd.
            if(!disposable.isDisposed()){
                disposable.dispose();
            }
        }
        // userType 1 selects /v1/common/getmessagelist; any other value, such as 0 or 2, selects
        // /v1/common/getmainpagemessagelist.
        String url = request.getUserType() == 1 ? "/v1/common/getmessagelist": "/v1/common/getmainpagemessagelist";
        // onStarted comes after the disposal, so the old request is cancelled before the new one
        // is announced.
        callback.onStarted();
        apiServer.getMessages(url, request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FeatureRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The outer class is named because the parameter shadows the field;
                        // assigning to plain disposable would only change the parameter.
                        HomeMessageApi.this.disposable = disposable;
                    }

                    @Override
                    public void onNext(BaseBean<List<FeatureRoot>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<FeatureRoot>> listBaseBean) {
                        // T must accept BaseBean<List<FeatureRoot>>; the unchecked cast does not
                        // check this here.
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Builds the BannerRequest from userId alone. This call never touches the disposable field, so
     * banner loads can overlap with each other and with message loads.
     */
    public <T> void loadBanners(String userId, final BaseRequestCallback<T> callback){
        callback.onStarted();
        BannerRequest bannerRequest = new BannerRequest();
        bannerRequest.setUserId(userId);
        // getBanners takes the BannerRequest; getHomePreview with a HomePreviewRequest, or
        // getMessages with a URL and request, makes a different call.
        apiServer.getBanners(bannerRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<BannerBean>>>() {
                    // No Disposable is stored, so repeated banner loads all run to completion and
                    // each one reaches the callback.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<BannerBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<BannerBean>> listBaseBean) {
                        callback.onSuccess((T) listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


    /**
     * Sends the caller's HomePreviewRequest unchanged and hands back BaseBean<HomePreviewBean>
     * through an unchecked cast to T.
     */
    public <T> void loadHomePreview(HomePreviewRequest request, final BaseRequestCallback<T> callback){
        callback.onStarted();
        apiServer.getHomePreview(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<HomePreviewBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<HomePreviewBean> homePreviewBeanBaseBean) {
                        handleResult(homePreviewBeanBaseBean);
                    }

                    private void handleResult(BaseBean<HomePreviewBean> homePreviewBeanBaseBean) {
                        callback.onSuccess((T) homePreviewBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // onEnd is reached only on completion; after an error the callback gets
                    // onFailed and nothing more.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


}
