/*
 * Fetches evaluate materials through the inherited apiServer on an io thread and hands each reply,
 * read as a BaseBean holding a List of EvaluateMaterialBean, to a RequestCallback on the Android
 * main thread, bracketed by onStarted before the request and onEnd on completion, or onFailed on
 * error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluateMaterialRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluateMaterialBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class MaterialRepository extends BaseApi {

    /**
     * onStarted runs on the calling thread before anything is subscribed; the Disposable is
     * dropped in onSubscribe, so the request cannot be cancelled from here.
     */
    public void getEvaluateMaterials(EvaluateMaterialRequest request, final RequestCallback callback){
        callback.onStarted();
        apiServer.getEvaluateMaterials(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Erasure makes this cast check only the BaseBean class; the List element
                        // type is not verified until the caller reads it.
                        BaseBean<List<EvaluateMaterialBean>> response = (BaseBean<List<EvaluateMaterialBean>>) o;
                        callback.onSuccess(response);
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
