/*
 * Loads the theme award ranking as a list of ThemeReportBean. The single method calls onStarted on
 * the caller's thread and runs the apiServer request on the IO scheduler. It then delivers
 * onSuccess with the whole BaseBean, onFailed with the error, or onEnd on completion, all on the
 * Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeReportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主题获奖排行
 */
public class ThemeReportApi extends BaseApi {

    /**
     * 获取主题获奖列表
     */
    public void fetchThemeReports(ThemeRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getThemeReports(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeReportBean>>>() {
                    // The Disposable is ignored, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeReportBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onError takes the place of onComplete, so a failed request
                        // gets onFailed but no onEnd.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
