/*
 * Holds one plan's term, name, type id and date range, plus the scope of whoever starts it. Per
 * the field notes, a teacher fills ClassId and a parent fills StudentId. The setters do no checks,
 * so both, one or neither may be set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 家校共育计划请求（计划类型、新增计划）
 */
public class AddPlanRequest extends BaseRequest {

    private String TermId;
    /**
     * 计划名称
     */
    private String ActivityName;
    /**
     * 计划类型 Id（FamilyTypeBean）
     */
    private String PlanTypeId;
    /**
     * Both dates are kept as the strings given; no format or order check happens here.
     */
    private String BeginDate;
    private String EndDate;
    /**
     * 教师发起：班级
     */
    private String ClassId;
    /**
     * 家长发起：自己的孩子
     */
    private String StudentId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getActivityName() {
        return ActivityName;
    }

    /**
     * The parameter has the field's name, so this. is required; without it the parameter would be
     * assigned to itself and the field would stay null.
     */
    public void setActivityName(String ActivityName) {
        this.ActivityName = ActivityName;
    }

    public String getPlanTypeId() {
        return PlanTypeId;
    }

    public void setPlanTypeId(String PlanTypeId) {
        this.PlanTypeId = PlanTypeId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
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
}
