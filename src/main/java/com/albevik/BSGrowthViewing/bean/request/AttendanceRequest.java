/*
 * Records entry or exit attendance for one class on one date. The students who checked in travel
 * as a single comma-joined string, not as a list.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 学生考勤请求
 */
public class AttendanceRequest extends BaseRequest {

    private String ClassId;
    private String TermId;
    /**
     * 1 入校，2 离校
     */
    private int RecordType;
    /**
     * 考勤日期 yyyy-MM-dd
     */
    private String AttendDate;
    /**
     * 签到的学生，逗号分隔
     */
    private String StudentIds;

    /**
     * RecordType is an int, so an unset value reads 0, which is neither entry (1) nor exit (2).
     */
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

    public int getRecordType() {
        return RecordType;
    }

    public void setRecordType(int recordType) {
        RecordType = recordType;
    }

    public String getAttendDate() {
        return AttendDate;
    }

    /**
     * The date is kept as the string given; nothing here parses it or checks the yyyy-MM-dd form.
     */
    public void setAttendDate(String attendDate) {
        AttendDate = attendDate;
    }

    public String getStudentIds() {
        return StudentIds;
    }

    /**
     * For example, students a1 and b2 are sent as "a1,b2", so no single id may itself contain a
     * comma.
     */
    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }
}
