/*
 * Carries a teacher report that objectFromData parses from JSON: evaluation counts and remarks, a
 * moral score, a propriety count, an award audit count and a list of per-activity audit entries.
 * Each field maps by its exact name to a JSON key. Every accessor only reads or writes its own
 * field, so no number here is derived from another.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class TeacherReportBean {

    private int EvaluationCount;
    private String EvaluationRemark;
    private int NoEvaluationCount;
    private int StudentByEvaluationCount;
    private String StudentByEvaluationRemark;
    /**
     * A double, unlike the int counts around it, so fractional scores survive parsing; when the
     * key is absent it reads 0.0.
     */
    private double MoralByEvaluationScore;
    private int ProprietyByEvaluationCount;
    private int AwardAuditCount;
    /**
     * Gson reads this field's generic type, so it builds the elements as ActivityAuditBean. If the
     * key is absent or null, the list itself stays null, so callers must check it before
     * iterating.
     */
    private List<ActivityAuditBean> SchoolActivityAuditCountList;

    /**
     * Uses a new Gson per call. A null or empty string gives null instead of a bean, and malformed
     * JSON throws.
     */
    public static TeacherReportBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherReportBean.class);
    }

    public int getEvaluationCount() {
        return EvaluationCount;
    }

    public void setEvaluationCount(int EvaluationCount) {
        this.EvaluationCount = EvaluationCount;
    }

    public String getEvaluationRemark() {
        return EvaluationRemark;
    }

    public void setEvaluationRemark(String EvaluationRemark) {
        this.EvaluationRemark = EvaluationRemark;
    }

    public int getNoEvaluationCount() {
        return NoEvaluationCount;
    }

    public void setNoEvaluationCount(int NoEvaluationCount) {
        this.NoEvaluationCount = NoEvaluationCount;
    }

    public int getStudentByEvaluationCount() {
        return StudentByEvaluationCount;
    }

    public void setStudentByEvaluationCount(int StudentByEvaluationCount) {
        this.StudentByEvaluationCount = StudentByEvaluationCount;
    }

    public String getStudentByEvaluationRemark() {
        return StudentByEvaluationRemark;
    }

    public void setStudentByEvaluationRemark(String StudentByEvaluationRemark) {
        this.StudentByEvaluationRemark = StudentByEvaluationRemark;
    }

    public double getMoralByEvaluationScore() {
        return MoralByEvaluationScore;
    }

    public void setMoralByEvaluationScore(double MoralByEvaluationScore) {
        this.MoralByEvaluationScore = MoralByEvaluationScore;
    }

    public int getProprietyByEvaluationCount() {
        return ProprietyByEvaluationCount;
    }

    public void setProprietyByEvaluationCount(int ProprietyByEvaluationCount) {
        this.ProprietyByEvaluationCount = ProprietyByEvaluationCount;
    }

    public int getAwardAuditCount() {
        return AwardAuditCount;
    }

    public void setAwardAuditCount(int AwardAuditCount) {
        this.AwardAuditCount = AwardAuditCount;
    }

    public List<ActivityAuditBean> getSchoolActivityAuditCountList() {
        return SchoolActivityAuditCountList;
    }

    public void setSchoolActivityAuditCountList(List<ActivityAuditBean> SchoolActivityAuditCountList) {
        this.SchoolActivityAuditCountList = SchoolActivityAuditCountList;
    }

}
