/*
 * Requests the growth booth report through apiServer.getGrowthBoothReport and relays each stage to
 * a raw BaseRequestCallback. onStarted fires on the caller's thread and the call runs on the io
 * scheduler. Success, failure and end arrive on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthBoothReportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class GrowthBoothApi extends BaseApi{

    public void loadGrowthBoothReport(GrowthBoothRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        apiServer.getGrowthBoothReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<GrowthBoothReportBean>>() {
                    // The Disposable is not kept, so this class cannot cancel the request once it
                    // is sent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<GrowthBoothReportBean> growthBoothReportBeanBaseBean) {
                        handleResult(growthBoothReportBeanBaseBean);
                    }

                    private void handleResult(BaseBean<GrowthBoothReportBean> growthBoothReportBeanBaseBean) {
                        // The callback is raw, so the BaseBean<GrowthBoothReportBean> is passed as
                        // is, without a cast.
                        callback.onSuccess(growthBoothReportBeanBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // This is reached only when the stream completes; after an error only onFailed
                    // is called.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

}
