/*
 * Loads evaluation results for a caller-built EvaluationResultRequest from one of two server
 * endpoints, a general one and a moral one, and hands each response to a BaseRequestCallback. Both
 * methods call onStarted on the caller's thread, run the request on the io scheduler, and deliver
 * onSuccess, onFailed or onEnd on the Android main thread. onEnd is skipped after a failure. The
 * response is cast to the caller's T without a check.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.MoralEvaluationResultBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class EvaluationResultApi extends BaseApi {
    /**
     * The same request object can be passed here or to loadMoralEvaluationResults; only the
     * endpoint and the element type of the returned list differ.
     */
    public <T> void loadEvaluationResults(EvaluationResultRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getEvaluationResults(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationResultBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<EvaluationResultBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    // The Disposable is dropped, so a started request cannot be cancelled from
                    // this class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    public void handleResult(BaseBean<List<EvaluationResultBean>> result) {
                        callback.onSuccess((T) result);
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

    public <T> void loadMoralEvaluationResults(EvaluationResultRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getMoralEvaluationResults(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MoralEvaluationResultBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<MoralEvaluationResultBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }


                    // T must be BaseBean<List<MoralEvaluationResultBean>>. The cast is erased, so
                    // a mismatch shows up where the callback uses the value, not here.
                    public void handleResult(BaseBean<List<MoralEvaluationResultBean>> result) {
                        callback.onSuccess((T) result);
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
