/*
 * Loads teachers through apiServer.getTeachers on the io scheduler and delivers
 * BaseBean<List<TeacherBean>> to a BaseRequestCallback on the main thread. The callback order is
 * onStarted, then onSuccess followed by onEnd, or onFailed on error.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TeacherRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

public class TeacherRepository extends BaseApi {

    /**
     * The callback is raw, so the TeacherBean list reaches the receiver without its generic type.
     */
    public void queryTeachers(TeacherRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.getTeachers(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<TeacherBean>>>() {
                    @Override
                    public void onNext(BaseBean<List<TeacherBean>> result) {
                        callback.onSuccess(result);
                    }

                    // The Disposable is dropped, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable subscription) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // onFailed is the last callback on error, because onEnd is not called
                        // after it.
                        callback.onFailed(throwable);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
