/*
 * Sends one save request for each saveChannel call on the IO scheduler. It then reports back on
 * the main thread through onStarted, onSuccess and onEnd, with onFailed taking the place of onEnd
 * when the request errors.
 */
package com.albevik.BSGrowthViewing.api;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ChannelRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Saves the push channel and passes the raw BaseBean<String> to a BaseRequestCallback. Results
 * and error messages are both logged before the callback runs.
 */
public class ChannelRequester extends BaseApi {

    /**
     * BaseRequestCallback carries no type parameter here, so the compiler does not check what the
     * caller expects to receive.
     */
    public void saveChannel(ChannelRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.saveChannel(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<String> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<String> bean) {
                        // Runs on the main thread just before onSuccess and logs the same bean
                        // object that the callback then receives.
                        LogUtils.log(bean);
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can return null for some Throwables, and that value goes to
                        // LogUtils as it is; the full Throwable still reaches onFailed.
                        LogUtils.log(e.getMessage());
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Only reached when the request finishes without error, because onFailed
                        // and onEnd never both run for one request.
                        callback.onEnd();
                    }
                });
    }


}
