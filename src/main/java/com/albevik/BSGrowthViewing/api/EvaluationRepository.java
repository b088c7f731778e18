/*
 * Sends two evaluation-related requests, an attachment upload and a non-club audit, and reports
 * each through a BaseRequestCallback instead of returning an Observable. Each method calls
 * callback.onStarted() first. It then subscribes to the apiServer call, with the work on the io
 * scheduler and delivery on the Android main thread. A result goes to onSuccess, an error to
 * onFailed and completion to onEnd.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.NonClubAuditRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EvaluationRepository extends BaseApi {
    public void uploadAttachment(Attachment attachment, final BaseRequestCallback callback) {
        // onStarted runs synchronously on the caller's thread before subscribe, so the started
        // state is set before any result or error can arrive.
        callback.onStarted();
        apiServer.uploadAttachment(attachment)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to the raw BaseBean and passed on; handleResult's
                        // generic type is not checked at runtime, so it only states the expected
                        // payload.
                        handleResult((BaseBean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    public void handleResult(BaseBean<EvaluatDetail> bean) {
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Because observeOn comes before subscribe, this and the other callback
                        // invocations run on the main thread, where the callback may touch views.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    public void submitAudit(NonClubAuditRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.submitAudit(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    // Follows the same path as uploadAttachment, with the payload typed as
                    // BaseBean<String>.
                    public void handleResult(BaseBean<String> bean) {
                        callback.onSuccess(bean);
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
