/*
 * Loads timetables. selectCourseTableSource picks which apiServer call serves a
 * CourseTableRequest, and loadCourseTables subscribes to that choice, while loadCourseTableRecords
 * always uses the records call. Both loaders run the request on the io scheduler and report
 * onSuccess, onFailed and onEnd on the Android main thread with the BaseBean unchanged. Neither
 * loader calls onStarted, so the first callback a caller receives is onSuccess or onFailed.
 */
package com.albevik.BSGrowthViewing.api;

import io.reactivex.Observable;

import android.text.TextUtils;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseTableRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CourseTableApi extends BaseApi {

    public void loadCourseTables(CourseTableRequest request, BaseRequestCallback requestCallback) {
        // The source is chosen at once from the ids the request holds now; changing the request
        // afterwards does not switch endpoints for this call.
        selectCourseTableSource(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CourseTableBean>> listBaseBean) {
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError ends the stream, so onEnd is not called after a failure.
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }

    public void loadCourseTableRecords(CourseTableRequest request, BaseRequestCallback requestCallback) {
        // This always uses the records call, whatever teacher or class id the request carries.
        apiServer.getCourseTableRecords(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<List<CourseTableBean>> listBaseBean) {
                        requestCallback.onSuccess(listBaseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        requestCallback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        requestCallback.onEnd();
                    }
                });
    }

    // The class timetable is used only when no teacher but a class is given
    public Observable<BaseBean<List<CourseTableBean>>> selectCourseTableSource(CourseTableRequest request) {
        // TextUtils.isEmpty counts null as empty. Teacher "t1" with any class uses
        // getCourseTables; no teacher with class "c1" uses getClassCourseTables; no teacher and no
        // class falls back to getCourseTables.
        return TextUtils.isEmpty(request.getTeacherId()) ?
                (TextUtils.isEmpty(request.getClassId()) ? apiServer.getCourseTables(request) : apiServer.getClassCourseTables(request))
                : apiServer.getCourseTables(request);
    }

}
