/*
 * Carries one student's entry parsed from JSON: an id, the XM and ZP strings, and four integer
 * counts. objectFromData builds it with Gson, matching each case-sensitive key to the field of the
 * same name.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudiesEvaluateStudentBean {

    private String Id;
    private String XM;
    private int ClassTeacherCount;
    private int StudentCount;
    private int StudentMutualCount;
    /**
     * TotalCount is read from the payload, not computed here, so nothing keeps it equal to the sum
     * of the other three counts.
     */
    private int TotalCount;
    private String ZP;

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    /**
     * Absent count keys stay 0 and absent strings stay null; a null or empty input returns null
     * instead of a bean.
     */
    public static StudiesEvaluateStudentBean objectFromData(String str) {
        return new Gson().fromJson(str, StudiesEvaluateStudentBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public int getClassTeacherCount() {
        return ClassTeacherCount;
    }

    public void setClassTeacherCount(int ClassTeacherCount) {
        this.ClassTeacherCount = ClassTeacherCount;
    }

    public int getStudentCount() {
        return StudentCount;
    }

    public void setStudentCount(int StudentCount) {
        this.StudentCount = StudentCount;
    }

    public int getStudentMutualCount() {
        return StudentMutualCount;
    }

    public void setStudentMutualCount(int StudentMutualCount) {
        this.StudentMutualCount = StudentMutualCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }
}
