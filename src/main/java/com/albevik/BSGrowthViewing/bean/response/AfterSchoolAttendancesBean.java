/*
 * Read-only tallies for one member: six fields with getters and no setters, so the values can only
 * be filled by something that writes the fields directly, such as reflective deserialization.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课后活动考勤 (AttendanceApi): 一名成员在活动中的出勤、缺勤、请假次数。
 */
public class AfterSchoolAttendancesBean {
    private String StudentId;
    private String StudentName;
    private String StudentNumber;
    /**
     * The three counts are primitive ints, so each reads 0 when it is never written.
     */
    private int InCount;
    private int AbsentCount;
    private int LeaveCount;

    public String getStudentId() {
        return StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public String getStudentNumber() {
        return StudentNumber;
    }

    public int getInCount() {
        return InCount;
    }

    public int getAbsentCount() {
        return AbsentCount;
    }

    public int getLeaveCount() {
        return LeaveCount;
    }
}
