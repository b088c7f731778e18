/*
 * One timetable slot with course and organization ids and names plus five int values, each with a
 * plain getter and setter; nothing here computes or validates.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课程表中的一节课.
 */
public class CourseTableBean {

    private String CourseId;
    private String CourseName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * WeekDay is a raw int, and the class fixes no range or first day, so code that maps it to a
     * column must follow the server's numbering.
     */
    private int WeekDay;
    /**
     * Count, CourseForEvaluation and AttendCount are primitive ints that read 0 when absent, so
     * callers cannot tell a missing value from a real 0.
     */
    private int Count;
    private int CourseForEvaluation;
    /**
     * AttendName and AttendCount are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String AttendName;
    private int AttendCount;

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int WeekDay) {
        this.WeekDay = WeekDay;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getCourseForEvaluation() {
        return CourseForEvaluation;
    }

    public void setCourseForEvaluation(int CourseForEvaluation) {
        this.CourseForEvaluation = CourseForEvaluation;
    }

    public String getAttendName() {
        return AttendName;
    }

    public void setAttendName(String AttendName) {
        this.AttendName = AttendName;
    }

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int AttendCount) {
        this.AttendCount = AttendCount;
    }
}
