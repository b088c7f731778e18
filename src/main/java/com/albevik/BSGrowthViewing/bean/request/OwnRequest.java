/*
 * Bundles every parameter of the self-management post operations into one object. It holds record,
 * user, term, class and student ids, a list of student ids, the category, two star ratings, and
 * the post type, name, count and description, plus a verify status. Each setter names its
 * parameter after the field, so all of them assign through this. Which fields matter depends on
 * the operation, and nothing here enforces that.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.util.List;

/**
 * 自主管理岗位请求
 */
public class OwnRequest extends BaseRequest {

    /**
     * 记录 Id（修改、审核岗位申报）
     */
    private String Id;
    /**
     * 操作的教师或用户
     */
    private String UserId;
    /**
     * 自主管理类别：1 个人管理，2 服务班级，3 学校管理
     */
    private int ObjType;
    private String TermId;
    private String ClassId;
    private String StudentId;
    /**
     * 一次评价的学生
     */
    private List<String> StudentIds;
    /**
     * 态度星级
     */
    private int Attitude;
    /**
     * 质量星级
     */
    private int Quality;
    /**
     * 岗位类别：1 学校岗位，2 班级岗位
     */
    private int DutyType;
    private String DutyName;
    private int DutyCount;
    private String Description;
    /**
     * 审核：2 通过，3 不通过
     */
    private int VerifyStatus;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        // Parameter and field share a name here, so this. is what makes the assignment reach the
        // field; dropping it would leave Id null.
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public int getObjType() {
        return ObjType;
    }

    public void setObjType(int ObjType) {
        this.ObjType = ObjType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public List<String> getStudentIds() {
        return StudentIds;
    }

    /**
     * Stores the caller's list itself, and getStudentIds returns the same reference, so later
     * changes to that list show up in this request. When it is not set, the list is null.
     */
    public void setStudentIds(List<String> StudentIds) {
        this.StudentIds = StudentIds;
    }

    /**
     * Attitude and Quality are plain ints with no range check, and both read 0 until set.
     */
    public int getAttitude() {
        return Attitude;
    }

    public void setAttitude(int Attitude) {
        this.Attitude = Attitude;
    }

    public int getQuality() {
        return Quality;
    }

    public void setQuality(int Quality) {
        this.Quality = Quality;
    }

    public int getDutyType() {
        return DutyType;
    }

    public void setDutyType(int DutyType) {
        this.DutyType = DutyType;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String DutyName) {
        this.DutyName = DutyName;
    }

    public int getDutyCount() {
        return DutyCount;
    }

    public void setDutyCount(int DutyCount) {
        this.DutyCount = DutyCount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(int VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }
}
