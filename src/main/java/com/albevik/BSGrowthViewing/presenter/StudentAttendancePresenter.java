/*
 * Loads a class's attendance data through AttendanceRequester and reports it to one
 * GrowthAttachPositionView. Three requests share the view: a report for a time period, the day's
 * sign-in list and a make-up sign-in. All three use the same showLoading, onError and hideLoading
 * path. Because every success lands in onPositionData, its first argument is a fixed tag (-1, 1 or
 * 2) by which the view tells the payloads apart, and each payload is the raw BaseBean.
 */
package com.albevik.BSGrowthViewing.presenter;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.AttendanceRequester;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.AttendanceRequest;
import com.albevik.BSGrowthViewing.bean.request.StudentAttendanceRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceBean;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceReportBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPositionView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.List;

/**
 * 学生考勤
 */
public class StudentAttendancePresenter extends BasePresenter<GrowthAttachPositionView> {
    /**
     * 班级学生在时间段内的考勤统计，结果经 onPositionData(-1, data) 返回
     */
    public void loadAttendanceList(StudentAttendanceRequest request) {
        new AttendanceRequester().loadStudentAttendance(request, new BaseRequestCallback<BaseBean<List<StudentAttendanceReportBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    // Only the throwable's message reaches the view, so a throwable without a
                    // message arrives as null.
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<StudentAttendanceReportBean>> data) {
                if (mView != null) {
                    // Tag -1 marks the period report, and the view must cast the data to
                    // BaseBean<List<StudentAttendanceReportBean>> when it sees this tag.
                    mView.onPositionData(-1, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 班级学生当天的进出校签到情况，结果经 onPositionData(1, data) 返回
     */
    public void loadStudents(AttendanceRequest request) {
        new AttendanceRequester().loadAttendance(request, new BaseRequestCallback<BaseBean<List<StudentAttendanceBean>>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<List<StudentAttendanceBean>> data) {
                if (mView != null) {
                    // Tag 1 marks the day's per-student list,
                    // BaseBean<List<StudentAttendanceBean>>. Changing a tag here means changing
                    // the matching branch in the view too.
                    mView.onPositionData(1, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * 为选中的学生补签（入校或离校），结果经 onPositionData(2, data) 返回
     */
    public void signStudents(AttendanceRequest request) {
        // The make-up sign-in goes through loadAttendanceStatus and answers with a
        // BaseBean<String> instead of a list, so under tag 2 the view gets only the server's
        // string reply, not an updated student list.
        new AttendanceRequester().loadAttendanceStatus(request, new BaseRequestCallback<BaseBean<String>>() {
            @Override
            public void _onStarted() {
                if (mView != null) {
                    mView.showLoading();
                }
            }

            @Override
            public void _onFailed(Throwable throwable) {
                if (mView != null) {
                    mView.onError(throwable.getMessage());
                }
            }

            @Override
            public void _onSuccess(BaseBean<String> data) {
                if (mView != null) {
                    mView.onPositionData(2, data);
                }
            }

            @Override
            public void _onEnd() {
                if (mView != null) {
                    mView.hideLoading();
                }
            }
        });
    }
}
