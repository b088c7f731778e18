/*
 * Loads a week of lessons through CourseTableApi and lays them out as a grid. Both public loads
 * show loading, send a request and attach a TableCallback. On success the callback turns the flat
 * list into row labels, column labels and cells via buildTable, applying the course filter it
 * carries.
 */
package com.albevik.BSGrowthViewing.presenter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BasePresenter;
import com.albevik.BSGrowthViewing.api.CourseTableApi;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CourseTableRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.contract.CourseTableView;
import com.albevik.BSGrowthViewing.listener.BaseRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程表。服务器给出一周的课（WeekDay 为周几，Count 为第几节），这里排成表格交给
 * showCourseTable：左侧为节次，顶部为星期，没有课的格子是空的 CourseTableBean。
 */
public class CourseTablePrasenter extends BasePresenter<CourseTableView> {

    /**
     * Index 0 is Monday, matching WeekDay 1; the array length of 7 caps the number of columns.
     */
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * 教师（或班级）的课表。studentClass 不为空时按扫码学生的班级查询。
     */
    public void getCourse(String teacherId, String termId, String classId, int weekNo, String studentClass) {
        CourseTableRequest request = new CourseTableRequest();
        request.setTeacherId(teacherId);
        request.setTermId(termId);
        // A non-empty studentClass replaces classId: classId "A" with studentClass "B" queries
        // "B", while null or "" keeps "A".
        request.setClassId(TextUtils.isEmpty(studentClass) ? classId : studentClass);
        request.setWeekNo(weekNo);
        // CourseTableApi 不发 onStarted，这里自己开始加载
        if (mView != null) {
            mView.showLoading();
        }
        new CourseTableApi().loadCourseTables(request, new TableCallback(null));
    }

    /**
     * 可评价的课表。classId 为要评价的班级；courseId 不为空时只保留该课程的格子。
     */
    public void getCourseTableEvaluated(CourseTableRequest request, String classId, String courseId) {
        // The caller's request object is changed in place; its classId is overwritten.
        request.setClassId(classId);
        if (mView != null) {
            mView.showLoading();
        }
        new CourseTableApi().loadCourseTableRecords(request, new TableCallback(courseId));
    }

    /**
     * 排成表格：rows 为节次（1..最大节次），columns 为星期（至少周一到周五，有周末课时到周日）。
     */
    static List<List<CourseTableBean>> buildTable(List<CourseTableBean> courses, String courseId, List<String> rows, List<String> columns) {
        int lessonCount = 0;
        int dayCount = 5;
        // e.g. courses (WeekDay 2, Count 3) and (WeekDay 6, Count 1) give lessonCount 3 and
        // dayCount 6: rows 第1节..第3节, columns 周一..周六.
        for (CourseTableBean course : courses) {
            lessonCount = Math.max(lessonCount, course.getCount());
            // Math.min keeps dayCount within WEEK_DAYS, so a WeekDay of 9 widens the grid to 7
            // columns instead of overrunning the labels.
            dayCount = Math.max(dayCount, Math.min(course.getWeekDay(), WEEK_DAYS.length));
        }
        for (int day = 0; day < dayCount; day++) {
            columns.add(WEEK_DAYS[day]);
        }
        List<List<CourseTableBean>> table = new ArrayList<>();
        for (int lesson = 1; lesson <= lessonCount; lesson++) {
            rows.add("第" + lesson + "节");
            List<CourseTableBean> row = new ArrayList<>();
            for (int day = 1; day <= dayCount; day++) {
                row.add(new CourseTableBean());
            }
            table.add(row);
        }
        for (CourseTableBean course : courses) {
            // Count or WeekDay below 1 is skipped, as is a WeekDay above dayCount, such as the 9
            // that only widened the grid.
            if (course.getCount() < 1 || course.getWeekDay() < 1 || course.getWeekDay() > dayCount) {
                continue;
            }
            // The filter runs after sizing, so courses it drops still decide how many rows and
            // columns appear.
            if (!TextUtils.isEmpty(courseId) && !courseId.equals(course.getCourseId())) {
                continue;
            }
            // Cells are indexed from zero: Count 3, WeekDay 2 lands in table[2][1]. A later course
            // for the same cell replaces the earlier one.
            table.get(course.getCount() - 1).set(course.getWeekDay() - 1, course);
        }
        return table;
    }

    /**
     * Each request gets its own instance, so its courseId filter applies to that request alone.
     */
    private class TableCallback extends BaseRequestCallback<BaseBean<List<CourseTableBean>>> {
        private final String courseId;

        TableCallback(String courseId) {
            this.courseId = courseId;
        }

        @Override
        public void _onStarted() {
            if (mView != null) {
                mView.showLoading();
            }
        }

        @Override
        public void _onFailed(Throwable throwable) {
            if (mView != null) {
                mView.showError(throwable.getMessage());
            }
        }

        @Override
        public void _onSuccess(BaseBean<List<CourseTableBean>> data) {
            if (mView != null) {
                List<String> rows = new ArrayList<>();
                List<String> columns = new ArrayList<>();
                // A null target becomes an empty list, which yields five weekday columns and no
                // rows.
                List<CourseTableBean> courses = data.getTarget() == null ? new ArrayList<CourseTableBean>() : data.getTarget();
                List<List<CourseTableBean>> table = buildTable(courses, courseId, rows, columns);
                mView.showCourseTable(rows, columns, table);
            }
        }

        @Override
        public void _onEnd() {
            if (mView != null) {
                mView.hideLoading();
            }
        }
    }
}
