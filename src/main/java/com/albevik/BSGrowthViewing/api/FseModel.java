/*
 * Requests the list for an activity by sending an FseRequest to apiServer.getFseListByActivity.
 * The work runs on the io scheduler, and the list of FseListbyActivityBean is then reported to a
 * BaseRequestCallback on the main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Wraps apiServer.getFseListByActivity for FseRequest.
 */
public class FseModel extends BaseApi {

    public void getFseListByActivity(FseRequest request, final BaseRequestCallback callback) {
        // Called before the request starts so the caller can show progress; it is paired with
        // onEnd on success or onFailed on error.
        callback.onStarted();
        apiServer.getFseListByActivity(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListbyActivityBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<FseListbyActivityBean>> baseBean) {
                        // The BaseBean reaches onSuccess unchanged; any filtering of the list is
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
}
