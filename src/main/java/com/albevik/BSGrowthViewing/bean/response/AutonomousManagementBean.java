/*
 * Holds one student's management scores, parsed from JSON by Gson: a student score, a class score,
 * a school score and a total.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class AutonomousManagementBean {

    private String StudentId;
    private String StudentName;
    /**
     * The four score fields are independent doubles, and nothing here computes TotalScore from the
     * others. For example, scores of 3.0, 2.0 and 1.0 do not force a total of 6.0; the total is
     * whatever the data supplies.
     */
    private double StudentScore;
    private double ClassScore;
    private double SchoolScore;
    private double TotalScore;

    /**
     * Missing keys leave the doubles at 0.0 and the strings null. A null input string makes Gson
     * return null rather than throw.
     */
    public static AutonomousManagementBean objectFromData(String str) {

        return new Gson().fromJson(str, AutonomousManagementBean.class);
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public double getStudentScore() {
        return StudentScore;
    }

    public void setStudentScore(double StudentScore) {
        this.StudentScore = StudentScore;
    }

    public double getClassScore() {
        return ClassScore;
    }

    public void setClassScore(double ClassScore) {
        this.ClassScore = ClassScore;
    }

    public double getSchoolScore() {
        return SchoolScore;
    }

    public void setSchoolScore(double SchoolScore) {
        this.SchoolScore = SchoolScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }
}
