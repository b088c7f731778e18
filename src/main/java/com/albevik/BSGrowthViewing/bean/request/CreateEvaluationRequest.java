/*
 * Gathers what an evaluation record needs (description, time, course, objects, index ids,
 * activity, term, teacher, class and user) on top of BaseRequest, and is Serializable.
 * objectFromData builds an instance from JSON with a default Gson, and the other methods are
 * single-field accessors with no checks. IsWholeClassStudent has two accessor pairs that share one
 * field, so either pair sees what the other wrote.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

import java.io.Serializable;

public class CreateEvaluationRequest  extends  BaseRequest implements Serializable {
    String Description;
    String EvaluationTime;
    String CourseId;
    String studentName;
    private String objectids;

    private int EvaluationObjectType;
    /**
     * WeekDay, LessionCount and EvaluationObjectType are ints with no range check; each reads 0
     * until set.
     */
    int WeekDay;
    int LessionCount;
    /**
     * IndexIds is one String; nothing here splits or checks it.
     */
    private String IndexIds;


    public int getWeekDay() {
        return WeekDay;
    }

    public void setWeekDay(int weekDay) {
        WeekDay = weekDay;
    }

    public int getLessionCount() {
        return LessionCount;
    }

    public void setLessionCount(int lessionCount) {
        LessionCount = lessionCount;
    }

    /**
     * Parses JSON with a default Gson, matching keys to field names exactly:
     * {"CourseId":"k","objectids":"a","IsWholeClassStudent":true} fills those three fields, and
     * afterwards both isWholeClassStudent() and isIsWholeClassStudent() return true. Lower-case
     * fields such as studentName need lower-case keys. Missing keys leave null, 0 or false; a null
     * input returns null.
     */
    public static CreateEvaluationRequest objectFromData(String str) {

        return new Gson().fromJson(str, CreateEvaluationRequest.class);
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getCourseId() { return CourseId; }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getObjectids() {
        return objectids;
    }

    public void setObjectids(String objectids) {
        this.objectids = objectids;
    }

    public int getEvaluationObjectType() {
        return EvaluationObjectType;
    }

    public void setEvaluationObjectType(int evaluationObjectType) {
        EvaluationObjectType = evaluationObjectType;
    }

    /**
     * Reads the same IsWholeClassStudent field as isIsWholeClassStudent, so the two getters always
     * agree.
     */
    public boolean isWholeClassStudent() {
        return IsWholeClassStudent;
    }

    /**
     * Writes the field shared with setIsWholeClassStudent; whichever setter runs last decides the
     * value.
     */
    public void setWholeClassStudent(boolean wholeClassStudent) {
        IsWholeClassStudent = wholeClassStudent;
    }

    private String ActivityId;

    private String TermId;
    private String PEvaluationObjectId;
    private String TeacherId;
    /**
     * A primitive boolean, so it is false until set.
     */
    private boolean IsWholeClassStudent;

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

    public String getPEvaluationObjectId() {
        return PEvaluationObjectId;
    }

    public void setPEvaluationObjectId(String PEvaluationObjectId) {
        this.PEvaluationObjectId = PEvaluationObjectId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public boolean isIsWholeClassStudent() {
        return IsWholeClassStudent;
    }

    public void setIsWholeClassStudent(boolean WholeClassStudent) {
        this.IsWholeClassStudent = WholeClassStudent;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    private String ClassId;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    private String UserId;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    private String UserName;

    public String getIndexIds() {
        return IndexIds;
    }

    public void setIndexIds(String indexIds) {
        IndexIds = indexIds;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
