/*
 * Removes class members through apiServer.removeStudentMember. onStarted fires synchronously and
 * the call runs on the io scheduler. The BaseBean<String> reply or the error reaches the
 * BaseRequestCallback on the Android main thread.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.StudentMemberRequest;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 班级学生与小组
 */
public class StudentGroupApi extends BaseApi {

    /**
     * 移除学生（Ids）或小组（Id）
     */
    public void removeStudentMember(StudentMemberRequest request, final BaseRequestCallback callback) {
        callback.onStarted();
        apiServer.removeStudentMember(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<String>>() {
                    // The Disposable is dropped, so the removal request cannot be disposed from
                    // this class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<String> baseBean) {
                        // The String payload is forwarded in its wrapper without inspection.
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a failure only onFailed runs; onEnd is reached only on completion.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }
}
