package com.albevik.BSGrowthViewing.api;

import a.a.j;
import a.a.b.b_2;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationResultRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;
import com.albevik.BSGrowthViewing.bean.response.MoralEvaluationResultBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * Result queries follow the same callback order as EvaluationApi. onStarted comes first, then
 * onSuccess for each response and onFailed on error. onEnd runs only on completion.
 */
public class EvaluationResultApi extends BaseApi {
    public <T> void loadEvaluationResults(EvaluationResultRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getEvaluationResults(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<EvaluationResultBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<EvaluationResultBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }


                    public void handleResult(BaseBean<List<EvaluationResultBean>> result) {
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

    /**
     * Moral results use their own endpoint and bean type. The request type is shared with
     * loadEvaluationResults.
     */
    public <T> void loadMoralEvaluationResults(EvaluationResultRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getMoralEvaluationResults(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<MoralEvaluationResultBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<MoralEvaluationResultBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    @Override
                    public void onSubscribe(b_2 disposable) {

                    }


                    public void handleResult(BaseBean<List<MoralEvaluationResultBean>> result) {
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
