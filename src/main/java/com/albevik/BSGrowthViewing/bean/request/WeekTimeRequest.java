/*
 * Carries the fields of one duty attendance action: attendance type and status, date, a TeacherIds
 * string alongside a single TeacherId, creator id and name, record status, minutes late, creation
 * time, week number and term. Only accessors exist, so the caller decides which fields a call
 * fills and how they relate.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class WeekTimeRequest extends BaseRequest {

    /**
     * AttendType, RecordStatus, AttendStatus, LateMinutes and WeekNo are ints that read 0 until
     * set, so an unset value and an explicit 0 look the same.
     */
    private int AttendType;
    /**
     * Date and CreateTime are Strings, and no date format is parsed or enforced here.
     */
    private String Date;
    /**
     * TeacherIds is one String for several teachers, next to the single TeacherId below. Nothing
     * here ties the two together.
     */
    private String TeacherIds;
    private String CreateUserId;
    private String CreateUserName;
    private int RecordStatus;
    private int LateMinutes;
    private String CreateTime;
    private int WeekNo;
    private int AttendStatus;
    private String TeacherId;
    private String TermId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getAttendType() {
        return AttendType;
    }

    public void setAttendType(int AttendType) {
        this.AttendType = AttendType;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getTeacherIds() {
        return TeacherIds;
    }

    public void setTeacherIds(String TeacherIds) {
        this.TeacherIds = TeacherIds;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    public int getLateMinutes() {
        return LateMinutes;
    }

    public void setLateMinutes(int LateMinutes) {
        this.LateMinutes = LateMinutes;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int WeekNo) {
        this.WeekNo = WeekNo;
    }

    public int getAttendStatus() {
        return AttendStatus;
    }

    public void setAttendStatus(int AttendStatus) {
        this.AttendStatus = AttendStatus;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }
}
