/*
 * Holds one dimension's name with its score and average score, parsed from JSON by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class TeacherCompoiseInfo {

    private String DimensionalityName;
    /**
     * Both values are read as-is; comparing them, such as 82.0 against an average of 75.5, is left
     * to the caller.
     */
    private double Score;
    private double AverageScore;

    public static TeacherCompoiseInfo objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseInfo.class);
    }

    public String getDimensionalityName() {
        return DimensionalityName;
    }

    public void setDimensionalityName(String DimensionalityName) {
        this.DimensionalityName = DimensionalityName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public double getAverageScore() {
        return AverageScore;
    }

    public void setAverageScore(double AverageScore) {
        this.AverageScore = AverageScore;
    }
}
