/*
 * Carries a student's name, a total score and an id, filled from JSON by Gson through
 * objectFromData, with plain getters and setters for the three fields.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class LessonDetailBean {

    private String StudentName;
    private double TotalScore;
    /**
     * Package-private while the other two fields are private. Gson still reads and writes it under
     * the lowercase key "id".
     */
    String id;



    public static LessonDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, LessonDetailBean.class);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }
}
