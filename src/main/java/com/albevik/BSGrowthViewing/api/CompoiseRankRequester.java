/*
 * Requests a student's composite rank and delivers a BaseBean<StudentCompoiseRankRoot> on the main
 * thread to a callback whose type the caller chooses. The first callback the caller gets from this
 * request is onSuccess or onFailed, and onEnd follows only a run without error.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudentCompoiseRankRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentCompoiseRankRoot;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CompoiseRankRequester extends BaseApi {


    /**
     * The caller picks T and nothing checks it. It must be BaseBean<StudentCompoiseRankRoot> or a
     * supertype, or the value fails later with a ClassCastException where the caller uses it as T.
     */
    public <T> void loadCompoiseRank(StudentCompoiseRankRequest request, final RequestCallback<T> callback) {
        apiServer.getStudentCompoiseRank(request).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudentCompoiseRankRoot>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<StudentCompoiseRankRoot> value) {
                        onResult(value);
                    }

                    public void onResult(BaseBean<StudentCompoiseRankRoot> bean) {
                        // Type erasure makes this cast unchecked, so it cannot fail on this line
                        // whatever T is.
                        callback.onSuccess((T) bean);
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
