/*
 * Asks for first-level evaluation indexes by activity type, plus class, teacher, school and course
 * ids.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 一级指标请求
 */
public class FirstIndexRequest extends BaseRequest {

    /**
     * This uses the same activity type code as the evaluation requests; an unset value reads 0.
     */
    private int ActivityType;
    private String ClassId;
    private String TeacherId;
    private String SchoolId;
    /**
     * Like the other ids here, CourseId is a string that stays null until set.
     */
    private String CourseId;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
}
