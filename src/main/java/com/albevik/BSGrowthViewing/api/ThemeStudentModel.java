/*
 * Loads the students for an OwnRequest from apiServer.getOwnStudents and passes the BaseBean of a
 * ThemeStudentBean list to a BaseRequestCallback. The network work runs on the io scheduler and
 * the result callbacks run on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Lists theme students for an OwnRequest using apiServer.getOwnStudents.
 */
public class ThemeStudentModel extends BaseApi {

    public void getThemeStudents(OwnRequest request,
                                 final BaseRequestCallback callback) {
        // Fires first, on the caller's thread, before the io request is subscribed.
        callback.onStarted();
        apiServer.getOwnStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeStudentBean>>>() {
                    // The Disposable is not stored, so the request cannot be cancelled from here.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeStudentBean>> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the call on error; onEnd does not follow.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        // Called once the source completes, after every onSuccess.
                        callback.onEnd();
                    }
                });
    }
}
