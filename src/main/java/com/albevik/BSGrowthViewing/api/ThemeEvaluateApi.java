/*
 * Sends and reads theme evaluations: it submits a theme evaluation, lists activity comments and
 * submits a club score. Each method calls onStarted on the caller's thread, subscribes to the
 * matching apiServer request on the IO scheduler and reports back on the Android main thread
 * through BaseRequestCallback. Both submit calls expect a BaseBean<String> reply, while the list
 * call expects a BaseBean holding a list of ThemeEvaluateBean.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeEvaluateBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主题评价与活动点评
 */
public class ThemeEvaluateApi extends BaseApi {

    /**
     * 添加主题评价
     */
    public void submitThemeEvaluate(ThemeRequest request, final BaseRequestCallback callback) {
        // Fires before the network call starts, so the caller can show progress before any reply
        // arrives.
        callback.onStarted();
        // subscribeOn puts the request on an IO thread; observeOn moves every later callback to
        // the main thread, where views may be updated.
        apiServer.submitThemeEvaluate(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // Hands over the whole BaseBean wrapper, so checking its status or message
                        // is left to the callback.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the stream without onComplete, so onEnd is skipped on this
                        // path.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 获取活动评论列表
     */
    public void fetchThemeEvaluates(ThemeRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getThemeEvaluates(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeEvaluateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeEvaluateBean>> baseBean) {
                        // The list is passed on exactly as received; any empty or null check is
                        // left to the callback.
                        callback.onSuccess(baseBean);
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
     * 活动点评
     */
    public void submitClubScore(ClubScoreRequest request, final BaseRequestCallback callback) {
        // Same pattern as submitThemeEvaluate, but it posts a ClubScoreRequest to the club score
        // endpoint.
        callback.onStarted();
        apiServer.submitClubScore(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        callback.onSuccess(baseBean);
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
