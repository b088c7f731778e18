/*
 * Fetches the head teacher's comment and the teacher composite report from the server. Both
 * methods follow one pattern: call onStarted on the calling thread, run the inherited apiServer
 * request on the IO scheduler, then deliver onSuccess, onFailed or onEnd on the Android main
 * thread. No state is kept between calls, and results reach the caller only through
 * BaseRequestCallback.
 */
package com.albevik.BSGrowthViewing.api;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TeacherReportRequest;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherReportBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 教师报告
 */
public class TeacherReportApi extends BaseApi {

    /**
     * 获取班主任评语
     */
    public void fetchTeacherReport(TeacherReportRequest request, final BaseRequestCallback callback) {
        // Runs synchronously on the caller's thread, so it always comes before every other
        // callback of this request.
        callback.onStarted();
        apiServer.getTeacherReport(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TeacherReportBean>>() {
                    // The Disposable is not kept, so the request cannot be cancelled from this
                    // class.
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<TeacherReportBean> baseBean) {
                        callback.onSuccess(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // after a failure onEnd is not called and onFailed has to clear any
                        // loading state.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 获取教师综合报告
     */
    public void fetchTeacherComposite(TeacherReportRequest request, final BaseRequestCallback callback) {
        // Same flow as fetchTeacherReport; only the endpoint and the TeacherCompoiseRoot payload
        // differ.
        callback.onStarted();
        apiServer.getTeacherComposite(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<TeacherCompoiseRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseBean<TeacherCompoiseRoot> baseBean) {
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
