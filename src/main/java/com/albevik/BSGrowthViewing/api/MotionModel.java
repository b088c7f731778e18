package com.albevik.BSGrowthViewing.api;

import a.a.b.b_2;
import a.a.g_2;
import a.a.j;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MotionRequest;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class MotionModel extends BaseApi {

    /**
     * 获取动态
     * @param request 请求参数
     */
    public void loadMotions(MotionRequest request, final BaseRequestCallback callBack) {
            // onStarted is reported before the request is created.
            callBack.onStarted();
            g_2<BaseBean<List<MotionBean>>> userRequest= apiServer.getMotions(request);
            userRequest.b(a.a.h.a_2.b())
                    .c(a.a.h.a_2.b())
                    .a(a.a.a.b.a_2.a())
                    .a(new j() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MotionBean>> listBaseBean) {
                            // The whole response, including its code, goes to the raw callback
                            // without a cast.
                            callBack.onSuccess(listBaseBean);
                        }


                        @Override
                        public void onSubscribe(b_2 d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // After a failure, onFailed is the last report. onEnd follows only
                            // onComplete.
                            callBack.onFailed(e);
                        }

                        @Override
                        public void onComplete() {
                            callBack.onEnd();
                        }
                    });
    }
}
