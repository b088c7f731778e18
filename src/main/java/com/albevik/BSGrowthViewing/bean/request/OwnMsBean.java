/*
 * Models one self-management post application record: its id, the StudentZP string, creator name,
 * post name, type and count, description, creation and verification times, and its verify status.
 * It extends nothing and has a plain getter and setter for each field.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 自主管理岗位申报记录，VerifyStatus：1 未审核，2 审核通过，3 审核不通过；DutyType 2 为班级岗位
 */
public class OwnMsBean {

    private String Id;
    private String StudentZP;
    private String CreateUserName;
    private String DutyName;
    private int DutyType;
    private int DutyCount;
    private String Description;
    private String CreateTime;
    private String VerifiedTime;
    /**
     * VerifyStatus reads 0 until set, which is none of the three listed states. CreateTime and
     * VerifiedTime are unparsed strings.
     */
    private int VerifyStatus;

    public String getId() {
        return Id;
    }

    /**
     * The parameter shares the field's name, so this.Id is required. A bare Id = Id would assign
     * the parameter to itself and leave the field null.
     */
    public void setId(String Id) {
        this.Id = Id;
    }

    public String getStudentZP() {
        return StudentZP;
    }

    public void setStudentZP(String studentZP) {
        StudentZP = studentZP;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public int getDutyType() {
        return DutyType;
    }

    public void setDutyType(int dutyType) {
        DutyType = dutyType;
    }

    public int getDutyCount() {
        return DutyCount;
    }

    public void setDutyCount(int dutyCount) {
        DutyCount = dutyCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getVerifiedTime() {
        return VerifiedTime;
    }

    public void setVerifiedTime(String verifiedTime) {
        VerifiedTime = verifiedTime;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int verifyStatus) {
        VerifyStatus = verifyStatus;
    }
}
