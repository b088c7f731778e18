package com.albevik.BSGrowthViewing.api;

import a.a.j;
import a.a.b.b_2;

import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AfterSchoolAttendancesRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;
import com.albevik.BSGrowthViewing.listener.RequestCallback;

import java.util.List;

/**
 * 类描述：课后考勤
 */
public class AttendanceApi extends BaseApi {
    /**
     * 加载课后考勤列表
     */
    public void loadAttendances(AfterSchoolAttendancesRequest request, RequestCallback callback){
        // RequestCallback is used raw, so no cast is needed. In return, callers get no
        // compile-time check of the payload type.
        callback.onStarted();
        // The list and the detail share one request type. The call letter, a or b, is what tells
        // them apart.
        apiServer.a(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<List<AfterSchoolAttendancesBean>>>() {
                    // The handle d is not kept, so an attendance load cannot be stopped from here.
                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onNext(BaseBean<List<AfterSchoolAttendancesBean>> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<List<AfterSchoolAttendancesBean>> value) {
                        // The value is passed through the raw callback, so callers must treat it
                        // as BaseBean<List<AfterSchoolAttendancesBean>>.
                        callback.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only onFailed runs on error, never onEnd, so UI cleanup must happen in
                        // both.
                        callback.onFailed(e);
                    }

                    @Override
                    public void onComplete() {
                        callback.onEnd();
                    }
                });
    }

    /**
     * 加载考勤详情
     */
    public void loadAttendanceDetail(AfterSchoolAttendancesRequest request, RequestCallback callback) {
        callback.onStarted();
        apiServer.b(request)
                .b(a.a.h.a_2.b())
                .c(a.a.h.a_2.b())
                .a(a.a.a.b.a_2.a())
                .a(new j<BaseBean<AfterSchoolAttendancesBean>>() {
                    @Override
                    public void onSubscribe(b_2 d) {
                    }

                    @Override
                    public void onNext(BaseBean<AfterSchoolAttendancesBean> value) {
                        handleResponse(value);
                    }

                    public void handleResponse(BaseBean<AfterSchoolAttendancesBean> value) {
                        // The detail payload is a single AfterSchoolAttendancesBean, not a list
                        // like loadAttendances returns.
                        callback.onSuccess(value);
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
