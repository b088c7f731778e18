/*
 * Holds the parameters of a growth report query: member, school, term, student, class and course
 * ids, a score, two type codes, a date range as strings, a verify status and a week number. Each
 * field has one getter and one setter that read or assign it directly, with no checks. Any
 * combination can be set, and fields left unset stay null or zero.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 成长报告请求
 */
public class GrowthReportRequest extends BaseRequest {

    private String MemberId;
    private String SchoolId;
    private String TermId;
    private String StudentId;
    private String ClassId;
    private String CourseId;
    /**
     * Score is a double and defaults to 0.0, so a report built without setScore carries 0.0, not
     * an absent value.
     */
    private double Score;
    private int YXType;
    private int JFXType;
    /**
     * StartDate and EndDate are raw strings. Nothing here parses them or checks that the start
     * comes before the end, so their format is whatever the caller writes.
     */
    private String StartDate;
    private String EndDate;
    private int VerifyStatus;
    /**
     * WeekNo reads 0 when it is never set.
     */
    private int WeekNo;

    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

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

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getYXType() {
        return YXType;
    }

    public void setYXType(int yXType) {
        YXType = yXType;
    }

    public int getJFXType() {
        return JFXType;
    }

    public void setJFXType(int jFXType) {
        JFXType = jFXType;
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

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }
}
