/*
 * Holds one student's grade entry, with identity, class, total score and two ranks, and extends
 * BaseBean. Each accessor stores or returns a field without checks.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

/**
 * 公用返回的选择成绩bean
 */
public class SelectGradeBean extends BaseBean {

    private String StudentId;
    private String StudentName;
    private String StudentNum;
    /**
     * ZP keeps its name as it stands and holds a string returned unchanged by its accessors.
     */
    private String ZP;
    private String ClassId;
    private String ClassName;
    /**
     * TotalScore, GradeRank and ClassRank are stored independently; nothing here ranks students by
     * score, so the ranks are only what was set, and 0 when unset.
     */
    private double TotalScore;

    private int GradeRank;
    private int ClassRank;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getStudentNum() {
        return StudentNum;
    }

    public void setStudentNum(String studentNum) {
        StudentNum = studentNum;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    /**
     * Overrides the getClassName that BaseBean declares, so any code calling it through a BaseBean
     * reference gets this ClassName field.
     */
    @Override
    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double totalScore) {
        TotalScore = totalScore;
    }

    public int getGradeRank() {
        return GradeRank;
    }

    public void setGradeRank(int gradeRank) {
        GradeRank = gradeRank;
    }

    public int getClassRank() {
        return ClassRank;
    }

    public void setClassRank(int classRank) {
        ClassRank = classRank;
    }
}
