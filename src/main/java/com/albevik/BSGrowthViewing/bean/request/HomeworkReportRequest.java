/*
 * Carries the class, course and user ids, a begin/end time pair and the WebOrAPP platform code for
 * a homework report. It implements java.io.Serializable, and its own fields are all String or int,
 * which Java serialization can write.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

/**
 * 作业报表请求，WebOrAPP 2 表示移动端
 */
public class HomeworkReportRequest extends BaseRequest implements Serializable {

    private String BeginTime;
    private String ClassId;
    private String CourseId;
    private String EndTime;
    private String UserId;
    /**
     * WebOrAPP reads 0 until set, so a caller on the mobile path must set it explicitly to get the
     * value 2.
     */
    private int WebOrAPP;

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getWebOrAPP() {
        return WebOrAPP;
    }

    public void setWebOrAPP(int webOrAPP) {
        WebOrAPP = webOrAPP;
    }
}
