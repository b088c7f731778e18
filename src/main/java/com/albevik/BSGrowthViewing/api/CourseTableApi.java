package com.albevik.BSGrowthViewing.api;

import a.a.g_2;

import android.text.TextUtils;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseTableRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;
import a.a.j;
import a.a.b.b_2;

import java.util.List;

public class CourseTableApi extends BaseApi {

    /**
     * Neither this method nor loadCourseTableRecords sends onStarted, so callers that show
     * progress must start it themselves.
     */
    public void loadCourseTables(CourseTableRequest request, BaseRequestCallback requestCallback) {
        // Which server call runs depends on the ids the request holds.
        selectCourseTableSource(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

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

    public void loadCourseTableRecords(CourseTableRequest request, BaseRequestCallback requestCallback) {
        apiServer.getCourseTableRecords(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<CourseTableBean>>>() {

                    @Override
                    public void onSubscribe(b_2 d) {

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
    public g_2<BaseBean<List<CourseTableBean>>> selectCourseTableSource(CourseTableRequest request) {
        // A non-empty teacher id always wins. With teacherId "t1" and classId "c1" this calls
        // getCourseTables; with teacherId null and classId "c1" it calls getClassCourseTables;
        // with both empty it calls getCourseTables. TextUtils.isEmpty treats null and "" alike,
        // and request itself must not be null.
        return TextUtils.isEmpty(request.getTeacherId()) ?
                (TextUtils.isEmpty(request.getClassId()) ? apiServer.getCourseTables(request) : apiServer.getClassCourseTables(request))
                : apiServer.getCourseTables(request);
    }

}
