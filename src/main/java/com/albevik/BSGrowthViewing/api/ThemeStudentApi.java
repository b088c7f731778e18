/*
 * Loads a list of ThemeStudentBean for the theme and class described by a ThemeRequest. The call
 * runs on the IO scheduler and its result comes back on the Android main thread through
 * BaseRequestCallback. Before that, onStarted is called on the caller's thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 主题活动的班级学生
 */
public class ThemeStudentApi extends BaseApi {

    /**
     * 获取班级学员-并标记学员是否参与
     */
    public void fetchThemeStudents(ThemeRequest request, final BaseRequestCallback callback) {
        // Called before the Observable is even built, so it has already fired if apiServer throws
        // while creating the request.
        callback.onStarted();
        apiServer.getThemeStudents(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<ThemeStudentBean>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<List<ThemeStudentBean>> baseBean) {
                        // Receives the full wrapper, so the callback must unwrap the list and
                        // handle an empty one.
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
