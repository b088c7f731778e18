/*
 * Holds one named axis of radar data parsed from JSON: a maximum score, the student's score and
 * the class and grade averages, each a double.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudyReportRadarBean {

    private String Name;
    /**
     * Nothing clamps the other scores to MaxScore, so a value above it passes through unchanged.
     */
    private double MaxScore;
    private double StudentScore;
    private double ClassAVGScore;
    private double GradeAVGScore;

    /**
     * Missing score keys read as 0.0, and a null input returns null.
     */
    public static StudyReportRadarBean objectFromData(String str) {

        return new Gson().fromJson(str, StudyReportRadarBean.class);
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getMaxScore() {
        return MaxScore;
    }

    public void setMaxScore(double MaxScore) {
        this.MaxScore = MaxScore;
    }

    public double getStudentScore() {
        return StudentScore;
    }

    public void setStudentScore(double StudentScore) {
        this.StudentScore = StudentScore;
    }

    public double getClassAVGScore() {
        return ClassAVGScore;
    }

    public void setClassAVGScore(double ClassAVGScore) {
        this.ClassAVGScore = ClassAVGScore;
    }

    public double getGradeAVGScore() {
        return GradeAVGScore;
    }

    public void setGradeAVGScore(double GradeAVGScore) {
        this.GradeAVGScore = GradeAVGScore;
    }
}
