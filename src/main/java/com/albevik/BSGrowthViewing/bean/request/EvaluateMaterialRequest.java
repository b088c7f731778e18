/*
 * Filters paged evaluation materials by activity type, student, term, period, class, course,
 * teacher, activity and unit. The three int filters read 0 when unset, so an unset value cannot be
 * told apart from an explicit 0.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价材料请求（分页）
 */
public class EvaluateMaterialRequest extends BaseRequest {

    /**
     * This is the same kind of code that EvaluationRequest carries, where 1 marks a classroom
     * evaluation.
     */
    private int ActivityType;
    private String StudentId;
    private String TermId;
    private int PeriodType;
    private String ClassId;
    /**
     * CourseId and TeacherId are set independently; nothing here ties a course to its teacher.
     */
    private String CourseId;
    private String TeacherId;
    private String ActivityId;
    /**
     * UnitNum is an int like ActivityType and PeriodType, so it cannot be left out the way the
     * string ids can.
     */
    private int UnitNum;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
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

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public int getUnitNum() {
        return UnitNum;
    }

    public void setUnitNum(int unitNum) {
        UnitNum = unitNum;
    }
}
