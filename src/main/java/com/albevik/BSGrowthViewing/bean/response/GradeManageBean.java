/*
 * Plain data holder for one record whose values are set and read only through its accessors, with
 * no checks or logic of its own. It extends BaseBean and implements Serializable, so a whole
 * instance can go through Java serialization, which succeeds only if every value held in its
 * Object-typed fields is serializable too.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

public class GradeManageBean extends BaseBean implements Serializable {

    /**
     * Field names start with a capital letter, so code that maps field names by reflection sees
     * them exactly as written, e.g. Id rather than id.
     */
    private String Id;
    private String ExamName;
    private String XQM;
    /**
     * Int fields such as KSXZM, MultiSchoolType and ScoresRecordingType read 0 until set, so 0
     * cannot be told apart from a value that was never given.
     */
    private int KSXZM;
    /**
     * InputBeginTime, CJLRSJ and CreateTime are kept as strings, so no date parsing or ordering
     * check happens here.
     */
    private String InputBeginTime;
    private String CJLRSJ;
    private String AreaSchoolId;
    private String AreaSchoolName;
    /**
     * Remark, CrouseClassJsonText, UpdateUserIds and CrouseClassJsonTextList are typed Object, so
     * their getters hand back whatever was stored and callers must cast or inspect it.
     */
    private Object Remark;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    /**
     * CourseIds and CourseNames are each one string; this class never splits them or checks that
     * the two line up.
     */
    private String CourseIds;
    private String CourseNames;
    private int MultiSchoolType;
    /**
     * GradeHierarchys and GradeHierarchys1 are independent fields with separate accessors; setting
     * one leaves the other unchanged.
     */
    private String GradeHierarchys;
    private String GradeHierarchys1;
    private Object CrouseClassJsonText;
    private int ScoresRecordingType;
    private String InputUserIds;
    private Object UpdateUserIds;
    private Object CrouseClassJsonTextList;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // Setters store the argument as given, including null or empty strings, with no trimming
        // or validation.
        this.Id = Id;
    }

    public String getExamName() {
        return ExamName;
    }

    public void setExamName(String ExamName) {
        this.ExamName = ExamName;
    }

    public String getXQM() {
        return XQM;
    }

    public void setXQM(String XQM) {
        this.XQM = XQM;
    }

    public int getKSXZM() {
        return KSXZM;
    }

    public void setKSXZM(int KSXZM) {
        this.KSXZM = KSXZM;
    }

    public String getInputBeginTime() {
        return InputBeginTime;
    }

    public void setInputBeginTime(String InputBeginTime) {
        this.InputBeginTime = InputBeginTime;
    }

    public String getCJLRSJ() {
        return CJLRSJ;
    }

    public void setCJLRSJ(String CJLRSJ) {
        this.CJLRSJ = CJLRSJ;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    public Object getRemark() {
        return Remark;
    }

    public void setRemark(Object Remark) {
        this.Remark = Remark;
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

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCourseIds() {
        return CourseIds;
    }

    public void setCourseIds(String CourseIds) {
        this.CourseIds = CourseIds;
    }

    public String getCourseNames() {
        return CourseNames;
    }

    public void setCourseNames(String CourseNames) {
        this.CourseNames = CourseNames;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int MultiSchoolType) {
        this.MultiSchoolType = MultiSchoolType;
    }

    public String getGradeHierarchys() {
        return GradeHierarchys;
    }

    public void setGradeHierarchys(String GradeHierarchys) {
        this.GradeHierarchys = GradeHierarchys;
    }

    public String getGradeHierarchys1() {
        return GradeHierarchys1;
    }

    public void setGradeHierarchys1(String GradeHierarchys1) {
        this.GradeHierarchys1 = GradeHierarchys1;
    }

    public Object getCrouseClassJsonText() {
        return CrouseClassJsonText;
    }

    public void setCrouseClassJsonText(Object CrouseClassJsonText) {
        this.CrouseClassJsonText = CrouseClassJsonText;
    }

    public int getScoresRecordingType() {
        return ScoresRecordingType;
    }

    public void setScoresRecordingType(int ScoresRecordingType) {
        this.ScoresRecordingType = ScoresRecordingType;
    }

    public String getInputUserIds() {
        return InputUserIds;
    }

    public void setInputUserIds(String InputUserIds) {
        this.InputUserIds = InputUserIds;
    }

    public Object getUpdateUserIds() {
        return UpdateUserIds;
    }

    public void setUpdateUserIds(Object UpdateUserIds) {
        this.UpdateUserIds = UpdateUserIds;
    }

    public Object getCrouseClassJsonTextList() {
        return CrouseClassJsonTextList;
    }

    public void setCrouseClassJsonTextList(Object CrouseClassJsonTextList) {
        this.CrouseClassJsonTextList = CrouseClassJsonTextList;
    }
}
