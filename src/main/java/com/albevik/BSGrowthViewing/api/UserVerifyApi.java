/*
 * Checks a user name or phone number with the server. It wraps the string in a VertifyRequest,
 * sends it through apiServer.verifyUser on the io scheduler, and reports the outcome to the
 * callback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.VertifyRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class UserVerifyApi extends BaseApi {

    public <T> void verifyUser(String userName, final BaseRequestCallback<T> callback){
        callback.onStarted();
        VertifyRequest vertifyRequest = new VertifyRequest();
        // The same string is sent whether it is a user name or a phone number; no format check is
        // made here.
        vertifyRequest.setUserNameOrPhoneNumber(userName);
        apiServer.verifyUser(vertifyRequest)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<VertifyRequest>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // The response is parsed as BaseBean<VertifyRequest>, the request class
                    // itself, so T must accept that type.
                    @Override
                    public void onNext(BaseBean<VertifyRequest> baseBean) {
                        handleResult(baseBean);
                    }

                    private void handleResult(BaseBean<VertifyRequest> baseBean) {
                        callback.onSuccess((T) baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailed(e);
                    }

                    // This is reached only on completion; an error ends with onFailed.
                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
