/*
 * Carries the filters for an honour report: student, class, school and term ids, a start/end date
 * pair and a free-text SearchName. All of them are strings with direct getters and setters. It
 * implements java.io.Serializable, and every field it declares is a String.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

/**
 * 荣誉报表请求（分页）
 */
public class HonourReportRequest extends BaseRequest implements Serializable {

    private String StudentId;
    private String ClassId;
    private String SchoolId;
    private String StartDate;
    private String EndDate;
    private String TermId;
    /**
     * Every field is a reference type, so anything not set stays null. Nothing here tells a null
     * SearchName from an empty one or checks the order of the dates.
     */
    private String SearchName;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSearchName() {
        return SearchName;
    }

    public void setSearchName(String searchName) {
        SearchName = searchName;
    }
}
