/*
 * Loads the aides list for a MyAidesRequest through ApiService, running the request on the io
 * scheduler and reporting to a raw BaseRequestCallback on the Android main thread. The callback
 * first gets onStarted, then onSuccess with the uncast BaseBean<List<MyAidesBean>>, then onEnd, or
 * onFailed in place of onEnd on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 类描述：我的助手
 */
public class MyAidesApi extends BaseApi {

    /**
     * 加载我的助手数据
     */
    public void loadMyAides(MyAidesRequest request, BaseRequestCallback callback) {
        // Runs synchronously before subscribe, so it precedes every other callback.
        callback.onStarted();
        // This goes through getStudentAides, not getMyAides, with a MyAidesRequest. The method
        // name, not the request type, picks the exact call.
        apiServer.getStudentAides(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MyAidesBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MyAidesBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<MyAidesBean>> value) {
                        // Because the callback type is raw, the value is passed as is, and the
                        // caller must treat it as BaseBean<List<MyAidesBean>>.
                        callback.onSuccess(value);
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
}
