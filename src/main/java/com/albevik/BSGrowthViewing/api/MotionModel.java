/*
 * Fetches a list of motion items for a MotionRequest on an IO thread and hands the server's
 * BaseBean to a BaseRequestCallback on the main thread, unchanged.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
            // onStarted runs here on the caller's thread; then onSuccess and onEnd follow on the
            // main thread, or onFailed alone on error.
            callBack.onStarted();
            Observable<BaseBean<List<MotionBean>>> userRequest= apiServer.getMotions(request);
            userRequest.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onNext(Object o) {
                            handleResult((BaseBean) o);
                        }

                        public void handleResult(BaseBean<List<MotionBean>> listBaseBean) {
                            // The raw callback receives the BaseBean<List<MotionBean>> as it is,
                            // with whatever list the server sent, including an empty one.
                            callBack.onSuccess(listBaseBean);
                        }


                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            callBack.onFailed(e);
                        }

                        @Override
                        public void onComplete() {
                            callBack.onEnd();
                        }
                    });
    }
}
