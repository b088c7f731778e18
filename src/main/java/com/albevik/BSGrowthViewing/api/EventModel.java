/*
 * Sends event-related requests and forwards their results to a BaseRequestCallback. addEvent and
 * getDimensions go through the inherited apiServer, while uploadFile builds its own ApiService
 * from RetrofitClient's backup Retrofit instance. Every method calls onStarted first, does its
 * network work on the io scheduler and delivers onSuccess, onFailed or onEnd on the Android main
 * thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.alnora.baselibrary.net.RetrofitClient;
import com.albevik.BSGrowthViewing.net.ApiService;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.AddEventRequest;
import com.albevik.BSGrowthViewing.bean.response.DimensionBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EventModel extends BaseApi {

    /**
     * apiServer.addEvent takes the AddEventRequest; getDimensions sends the same request type to a
     * different call.
     */
    public void addEvent(AddEventRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // onSuccess receives the whole BaseBean unchanged; this method does not inspect it.
        apiServer.addEvent(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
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
     * Reuses AddEventRequest as the request type, but sends it through apiServer.getDimensions and
     * gets back a list of DimensionBean.
     */
    public void getDimensions(AddEventRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getDimensions(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<DimensionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<DimensionBean>> baseBean) {
                        // The BaseBean wraps a List of DimensionBean and is passed on as is; an
                        // empty list still arrives through onSuccess.
                        callback.onSuccess(baseBean);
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
     * Uploads an UploadBean through a service other than apiServer; the service is created from
     * RetrofitClient.getBackupRetrofit() on each call.
     */
    public void uploadFile(UploadBean request, final BaseRequestCallback callback) {
        callback.onStarted();
        // Retrofit's create builds a fresh ApiService proxy on every call, so uploads follow the
        // backup Retrofit's configuration.
        ApiService service = RetrofitClient.getBackupRetrofit().create(ApiService.class);
        service.uploadAttachmentFile(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload reports through onFailed and skips onEnd, so cleanup
                        // placed only in onEnd does not run on error.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
