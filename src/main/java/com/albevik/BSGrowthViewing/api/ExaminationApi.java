package com.albevik.BSGrowthViewing.api;

import a.a.j;
import a.a.b.b_2;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MyAidesRequest;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ExaminationApi extends BaseApi {
    /**
     * The callback is a raw BaseRequestCallback, so the examination list reaches onSuccess without
     * a generic type check.
     */
    public void loadExaminations(MyAidesRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getExaminations(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<ExaminationBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<ExaminationBean>> voidBaseBean) {
                        handleResult(voidBaseBean);
                    }

                    @Override
                    public void onSubscribe(b_2 disposable) {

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
