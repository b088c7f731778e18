/*
 * Pairs a StudentAttendanceBean with three int counts. Gson fills each field by its exact name, so
 * renaming a field changes which JSON key fills it.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudentAttendanceReportBean {

    StudentAttendanceBean StudentInfo;
    int InSchoolCount;
    /**
     * This is the only counter whose name starts in lowercase; its JSON key is non_InSchoolCount,
     * underscore included.
     */
    int non_InSchoolCount;
    int LeaveSchoolCount;

    public StudentAttendanceBean getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentAttendanceBean StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    public int getInSchoolCount() {
        return InSchoolCount;
    }

    public void setInSchoolCount(int InSchoolCount) {
        this.InSchoolCount = InSchoolCount;
    }

    public int getNon_InSchoolCount() {
        return non_InSchoolCount;
    }

    public void setNon_InSchoolCount(int non_InSchoolCount) {
        this.non_InSchoolCount = non_InSchoolCount;
    }

    public int getLeaveSchoolCount() {
        return LeaveSchoolCount;
    }

    public void setLeaveSchoolCount(int leaveSchoolCount) {
        LeaveSchoolCount = leaveSchoolCount;
    }
}
