/*
 * Holds a star person count, an awards count, a score and a conclusion text, parsed from JSON by
 * objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthReportPhysique {
    private int StarPersonCount;

    public int getStarPersonCount() {
        return StarPersonCount;
    }

    public void setStarPersonCount(int starPersonCount) {
        StarPersonCount = starPersonCount;
    }

    public int getAwardsCount() {
        return AwardsCount;
    }

    public void setAwardsCount(int awardsCount) {
        AwardsCount = awardsCount;
    }

    /**
     * Fields sit between accessors; Gson binds by field name, not position, so this order does not
     * affect parsing.
     */
    private int AwardsCount;

    /**
     * Score is double, so an integral JSON value such as 90 reads as 90.0.
     */
    private double Score;

    public static GrowthReportPhysique objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportPhysique.class);
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    private String Conclusion;

    public String getConclusion() {
        return Conclusion;
    }

    public void setConclusion(String Conclusion) {
        this.Conclusion = Conclusion;
    }
}
