/*
 * Loads self-management data through ApiService, either as a list or as one detail record. Each
 * request runs on the io scheduler, and RequestCallback events are delivered on the Android main
 * thread. Both methods call onStarted first, then pass the whole BaseBean to onSuccess through an
 * unchecked cast to T. After that comes onEnd on completion or onFailed on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AutonomousManagementRequest;
import com.albevik.BSGrowthViewing.bean.response.AutonomousManagementBean;
import com.albevik.BSGrowthViewing.bean.response.AutonomousManagementDetailRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

/**
 * 类描述：自主管理
 */
public class AutonomousManagementApi extends BaseApi{

    /**
     * 加载自主管理列表
     */
    public <T> void loadManagementList(AutonomousManagementRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // This is the list call, so T must match BaseBean<List<AutonomousManagementBean>> for the
        // cast in handleResponse.
        apiServer.getAutonomousManagements(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<AutonomousManagementBean>>>() {
                    // The Disposable is dropped, so this class offers no way to cancel the
                    // request.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AutonomousManagementBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AutonomousManagementBean>> value) {
                        callback.onSuccess((T) value);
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
     * 加载自主管理详情
     */
    public <T> void loadManagementDetail(AutonomousManagementRequest request, RequestCallback<T> callback){
        callback.onStarted();
        // The same request type goes to getAutonomousManagementDetail here, and it returns a single
        // AutonomousManagementDetailRoot rather than a list.
        apiServer.getAutonomousManagementDetail(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<AutonomousManagementDetailRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseBean<AutonomousManagementDetailRoot> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<AutonomousManagementDetailRoot> value) {
                        // Here T must match BaseBean<AutonomousManagementDetailRoot>. Passing the
                        // list type from loadManagementList fails only where the caller reads the
                        // data.
                        callback.onSuccess((T) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onFailed RxJava sends no onComplete, so onEnd is not called for a
                        // failed request.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
