package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class ThemeApi extends BaseApi {

    /**
     * The callback is raw, so onSuccess receives BaseBean<List<ThemeBean>> with no type check
     * against what the caller expects.
     */
    public void loadThemes(ThemeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        apiServer.a(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<ThemeBean>>>() {
                    @Override
                    public void onSubscribe(b_2 d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<ThemeBean>> listBaseBean) {
                        callback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // onEnd is called only from onComplete, not from onError.
                        callback.onEnd();
                    }
                });
    }


}
