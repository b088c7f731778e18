/*
 * Holds the filters for a sport or reading record query: term, school and student ids, a single
 * ClassId and a separate ClassIds string, a date string and an int week number. Each has a direct
 * getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 运动 / 阅读记录请求
 */
public class MotionRequest extends BaseRequest {

    private String TermId;
    private String ClassId;
    /**
     * ClassIds sits beside ClassId as one plain String. Nothing here splits, joins or checks it
     * against ClassId, so the two can be set independently.
     */
    private String ClassIds;
    private String Date;
    private int WeekNo;
    private String SchoolId;
    private String StudentId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassIds() {
        return ClassIds;
    }

    public void setClassIds(String classIds) {
        ClassIds = classIds;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
