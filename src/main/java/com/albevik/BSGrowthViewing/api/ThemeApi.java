/*
 * Lists themes and adds a new theme through apiServer, each as an RxJava request on the io
 * scheduler with results on the Android main thread. Both methods call onStarted on the caller's
 * thread first and pass the parsed BaseBean to a raw BaseRequestCallback.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AddThemeRequest;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 主题活动：主题列表与新建主题
 */
public class ThemeApi extends BaseApi {

    public void loadThemes(ThemeRequest request, final BaseRequestCallback callback){
        callback.onStarted();
        // getThemes answers with a BaseBean holding a List<ThemeBean>.
        apiServer.getThemes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeBean>>>() {
                    // The Disposable is dropped, so this class cannot cancel a theme list load.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeBean>> listBaseBean) {
                        handleResult(listBaseBean);
                    }

                    private void handleResult(BaseBean<List<ThemeBean>> listBaseBean) {
                        // The callback is raw, so the receiver must read the payload as
                        // BaseBean<List<ThemeBean>>.
                        callback.onSuccess(listBaseBean);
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

    /**
     * 新建主题活动
     */
    public void addTheme(AddThemeRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        // addTheme answers with a single ThemeBean rather than a list, so its success payload
        // differs from loadThemes.
        apiServer.addTheme(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<ThemeBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<ThemeBean> baseBean) {
                        // This calls the callback directly instead of going through a handleResult
                        // helper; the effect is the same.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // onEnd comes only after success; a failed add reaches onFailed and stops
                    // there.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
