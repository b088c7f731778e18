/*
 * Holds one course's score row parsed from JSON: course id and name, a personal score, class and
 * grade averages, and a Level string; objectFromData fills it through Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudyReportBean {

    private String CourseId;
    private String CourseName;
    /**
     * Scores are doubles, so a JSON value of 85 arrives as 85.0, and a missing one reads as 0.0.
     */
    private double PersonScore;
    private double ClassAVGScore;
    private double GradeAVGScore;
    /**
     * Unlike the other fields this one is package-private, but Gson still binds it by reflection
     * under the key Level.
     */
    String Level;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public static StudyReportBean objectFromData(String str) {

        return new Gson().fromJson(str, StudyReportBean.class);
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public double getPersonScore() {
        return PersonScore;
    }

    public void setPersonScore(double PersonScore) {
        this.PersonScore = PersonScore;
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
