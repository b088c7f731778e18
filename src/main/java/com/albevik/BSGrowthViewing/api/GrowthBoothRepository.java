/*
 * Requests growth booth data through apiServer.getGrowthBooth off the main thread. It passes the
 * BaseBean<StudentInfo> to a BaseRequestCallback<T> on the main thread, with onStarted first and
 * either onEnd or onFailed last.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthBoothRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentInfo;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

public class GrowthBoothRepository extends BaseApi {

    /**
     * The caller chooses T, and nothing here checks that choice against the actual response type.
     */
    public <T> void queryGrowthBooth(GrowthBoothRequest request, final BaseRequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getGrowthBooth(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<StudentInfo>>() {
                    @Override
                    public void onNext(BaseBean<StudentInfo> result) {
                        // The (T) cast is unchecked and erased, so it never fails here. If T is
                        // not compatible with BaseBean<StudentInfo>, the ClassCastException
                        // appears later, in callback code that uses the value.
                        callback.onSuccess((T) result);
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {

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
