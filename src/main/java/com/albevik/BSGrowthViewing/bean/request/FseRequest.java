/*
 * Serves the home-school plan actions. It is keyed by the plan Id for check-in and delete, and
 * scoped by term, class, student and user.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 家校共育请求
 */
public class FseRequest extends BaseRequest {

    /**
     * 计划 Id（打卡、删除）
     */
    private String Id;
    private String TermId;
    private String ClassId;
    private String StudentId;
    private String UserId;

    public String getId() {
        return Id;
    }

    /**
     * Each setter's parameter has the field's name, so this. is required; without it the field
     * would stay null.
     */
    public void setId(String Id) {
        this.Id = Id;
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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
