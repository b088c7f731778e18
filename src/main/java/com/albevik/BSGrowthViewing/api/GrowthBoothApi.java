package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthBoothReportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class GrowthBoothApi extends BaseApi{

    /**
     * onStarted fires before the request is sent. The onSubscribe handle is dropped, so this
     * request cannot be cancelled.
     */
    public void loadGrowthBoothReport(GrowthBoothRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        apiServer.a(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<GrowthBoothReportBean>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthBoothReportBean> growthBoothReportBeanBaseBean) {
                        handleResult(growthBoothReportBeanBaseBean);
                    }

                    private void handleResult(BaseBean<GrowthBoothReportBean> growthBoothReportBeanBaseBean) {
                        // The report bean is passed on as received, so a null report inside it
                        // reaches the callback unchanged.
                        callback.onSuccess(growthBoothReportBeanBaseBean);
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
