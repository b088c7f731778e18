/*
 * Loads the examination list for a MyAidesRequest and passes the server's
 * BaseBean<List<ExaminationBean>> to a raw BaseRequestCallback. onStarted runs on the caller's
 * thread, the request runs on the io scheduler, and onSuccess, onFailed or onEnd are delivered on
 * the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ExaminationApi extends BaseApi {
    /**
     * Because the callback is raw, no cast is made here and the receiver must cast the result
     * itself. RxJava does not call onComplete after onError, so onEnd does not follow onFailed.
     */
    public void loadExaminations(MyAidesRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getExaminations(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ExaminationBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<ExaminationBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<ExaminationBean>> result) {
                        callback.onSuccess(result);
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
