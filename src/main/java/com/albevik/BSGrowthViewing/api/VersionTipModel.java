/*
 * Asks the server for version information and sends tips, each as one request on IO whose BaseBean
 * reaches a RequestCallback on the main thread. Both methods share the same lifecycle: onStarted
 * before the call, then onSuccess and onEnd on success, or onFailed alone on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TipRequest;
import com.albevik.BSGrowthViewing.bean.response.TipBean;
import com.albevik.BSGrowthViewing.bean.response.VersionBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

public class VersionTipModel extends BaseApi {

    /**
     * 获取Version
     */
    public <T> void loadVersion(final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        // getVersion takes no request body, so loadVersion needs only the callback.
        Observable<BaseBean<VersionBean>> userRequest= apiServer.getVersion();
        userRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<VersionBean> versionBean) {
                        // The (T) cast is unchecked; T must be BaseBean<VersionBean> for the
                        // caller's use of the value to succeed.
                        iCallback.onSuccess((T) versionBean);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }

    public <T> void sendTip(TipRequest tipRequest, final RequestCallback<T> iCallback) {
        iCallback.onStarted();
        // The tip request is passed to the server as given; nothing here checks its fields.
        Observable<BaseBean<TipBean>> userRequest= apiServer.sendTip(tipRequest);
        userRequest.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        handleResult((BaseBean) o);
                    }

                    public void handleResult(BaseBean<TipBean> tipBean) {
                        // Delivers the TipBean wrapper unchanged; T must be BaseBean<TipBean> for
                        // the caller's use of the value to succeed.
                        iCallback.onSuccess((T) tipBean);
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the request ends here, and onEnd is then not called.
                        iCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        iCallback.onEnd();
                    }
                });
    }

}
