/*
 * Wraps the inherited apiServer's evaluation-revoke calls. Each method calls onStarted, runs the
 * request on the RxJava IO scheduler and hands the BaseBean response to the callback on the
 * Android main thread. Callbacks arrive as onStarted, then onSuccess for each emitted response,
 * then onEnd on completion; on error, onFailed is called instead of onEnd. Neither method returns
 * anything the caller could use to cancel the request.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRevokeRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRevokeBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class EvaluationRevokeRepository extends BaseApi {

    /**
     * 查询评价撤回列表
     */
    public <T> void getEvaluationRevokes(EvaluationRevokeRequest request, BaseRequestCallback<T> callback) {
        // Called on the caller's thread before the request is subscribed, so it always comes
        // before the other callbacks.
        callback.onStarted();
        apiServer.getEvaluationRevokes(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<EvaluationRevokeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<EvaluationRevokeBean>> baseBean) {
                        // Unchecked cast: T is erased at run time, so a T that does not match
                        // BaseBean<List<EvaluationRevokeBean>> fails with ClassCastException only
                        // where the caller uses the value.
                        callback.onSuccess((T) baseBean);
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
     * 评价撤回
     */
    public <T> void revokeEvaluation(EvaluationRevokeRequest request, BaseRequestCallback<BaseBean<T>> callback) {
        callback.onStarted();
        apiServer.revokeEvaluation(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The response carries a String payload and the cast to BaseBean<T> is
                        // unchecked, so reading the payload as any type but String fails where it
                        // is used.
                        callback.onSuccess((BaseBean<T>) baseBean);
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
