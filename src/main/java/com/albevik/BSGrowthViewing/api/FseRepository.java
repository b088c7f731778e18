/*
 * Fetches the Fse list through apiServer.getFseList on the io scheduler. It delivers the
 * BaseBean<List<FseListBean>> to a BaseRequestCallback on the main thread. The callback order is
 * onStarted, then onSuccess for each emission, and then either onEnd on completion or onFailed on
 * error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class FseRepository extends BaseApi {

    public void queryFseList(FseRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getFseList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<FseListBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<FseListBean>> result) {
                        // The callback is raw, so the typed list loses its generic type here, and
                        // the receiver must cast it back to BaseBean<List<FseListBean>>.
                        callback.onSuccess(result);
                    }

                    // The Disposable is discarded, so this method offers no way to cancel the
                    // request.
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
