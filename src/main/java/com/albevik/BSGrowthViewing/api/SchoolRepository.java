/*
 * Performs two school lookups, through getRoundSchools and getSchools, each emitting
 * BaseBean<List<SchoolBean>> from the io scheduler to a RequestCallback<T> on the main thread. The
 * caller picks T, and the result is cast to T unchecked. A T that BaseBean<List<SchoolBean>> does
 * not fit therefore fails only where the value is used. The callback order is onStarted,
 * onSuccess, then onEnd, or onFailed on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.RoundSchoolRequest;
import com.albevik.BSGrowthViewing.bean.request.SchoolListRequest;
import com.albevik.BSGrowthViewing.bean.response.SchoolBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

public class SchoolRepository extends BaseApi {

    /**
     * Takes a RoundSchoolRequest but yields the same list type as querySchools, so both can share
     * one callback.
     */
    public <T> void queryRoundSchools(RoundSchoolRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getRoundSchools(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // The cast is erased at runtime and never throws here; a mismatch surfaces
                        // later, in the callback code.
                        callback.onSuccess((T) result);
                    }

                    // The Disposable is ignored, so the lookup cannot be cancelled through this
                    // method.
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

    /**
     * Follows the same flow as queryRoundSchools, driven by a SchoolListRequest and the getSchools
     * endpoint.
     */
    public <T> void querySchools(SchoolListRequest request, final RequestCallback<T> callback) {
        callback.onStarted();
        apiServer.getSchools(request)
        .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<SchoolBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<SchoolBean>> result) {
                        // This cast is unchecked in the same way as the one in queryRoundSchools.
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
