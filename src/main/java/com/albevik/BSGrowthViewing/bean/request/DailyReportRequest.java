/*
 * Carries the fields of one evaluation entry or report query (class, activity, term, object,
 * student, teacher, course, index, mark and period codes, a unit count and a date range) on top of
 * BaseRequest, and is Serializable. objectFromData builds an instance from JSON with a default
 * Gson; every other method reads or overwrites a single field with no checks. Most fields have
 * package access, so code in the same package can also set them directly.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class DailyReportRequest extends BaseRequest implements Serializable {
    String ObjectName;
    String ClassName;
    String ClassId;
    String ActivityId;
    String TermId ;

    /**
     * studentName, courseId, courseName, description and memberType start lower-case, so a default
     * Gson maps them to keys with that exact spelling, e.g. "courseId", not "CourseId".
     */
    String studentName;

    String courseId;

    String courseName;


    /**
     * ObjectId and StudentId are separate fields, as are IndexId and EvaluationIndexId; setting
     * one of a pair leaves the other untouched.
     */
    String ObjectId;
    String StudentId;
    String TeacherId;
    String IndexId;

    String description;
    String EvaluationIndexId;

    /**
     * MarkType, EvaluationObjectType, PeriodType, memberType and UnitNum are ints with no range
     * check; each reads 0 until set.
     */
    int MarkType ;

    int EvaluationObjectType;


    int PeriodType ;

    int memberType;

    public int getUnitNum() {
        return UnitNum;
    }

    public void setUnitNum(int unitNum) {
        UnitNum = unitNum;
    }

    int UnitNum;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int evaluationObjectType) {
        EvaluationObjectType = evaluationObjectType;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String objectName) {
        ObjectName = objectName;
    }



    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }








    /**
     * Matches JSON keys to field names exactly: {"ClassId":"c","courseId":"k","UnitNum":2} sets
     * those three, while a key "CourseId" would be skipped. Fields inherited from BaseRequest are
     * filled the same way. Missing keys leave null or 0; a null input returns null.
     */
    public static DailyReportRequest objectFromData(String str) {

        return new Gson().fromJson(str, DailyReportRequest.class);
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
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

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    /**
     * Private, unlike most fields here, so only the accessors reach it from other classes.
     */
    private String UserId;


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

    /**
     * StartDate and EndDate are free text; no format or start-before-end order is checked.
     */
    private String StartDate;
    private String EndDate;

    public String getEvaluationIndexId() {
        return EvaluationIndexId;
    }

    public void setEvaluationIndexId(String evaluationIndexId) {
        EvaluationIndexId = evaluationIndexId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }


}
