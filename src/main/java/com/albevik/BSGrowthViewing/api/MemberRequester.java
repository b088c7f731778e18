/*
 * Loads a member list through apiServer and hands the BaseBean<List<MemberBean>> to a
 * RequestCallback. onStarted runs on the caller's thread, and every later callback runs on the
 * main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MemberRequester extends BaseApi {


    /**
     * T must be BaseBean<List<MemberBean>> or a supertype. The cast at onSuccess is unchecked, so
     * a mismatch shows up only where the caller uses the value.
     */
    public <T> void loadMembers(MemberRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getMembers(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<MemberBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<MemberBean>> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<List<MemberBean>> bean) {
                        callback.onSuccess((T) bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After onFailed, onEnd is not called, because RxJava ends a stream with
                        // either onError or onComplete.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }


}
