/*
 * Carries a class id, a term id and a begin/end time pair for a student attendance report. All
 * four are Strings, stored and returned unchanged.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 学生考勤报表请求
 */
public class StudentAttendanceRequest extends BaseRequest {

    private String ClassId;
    private String TermId;
    /**
     * The times are not parsed, so their format and order are up to the caller, and unset ones
     * stay null.
     */
    private String BeginTime;
    private String EndTime;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
