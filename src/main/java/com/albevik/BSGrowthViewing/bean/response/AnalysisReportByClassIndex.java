/*
 * Holds one evaluation dimension's id, name and score, parsed from JSON with Gson; it is the
 * element type of AnalysisReportByClassBean's EDList.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class AnalysisReportByClassIndex implements Serializable {
    private String EvaluationDimensionalityId;
    private String EvaluationDimensionalityName;
    /**
     * A double that stays 0.0 when the JSON omits Score, so a missing score reads the same as a
     * real zero.
     */
    private double Score;

    /**
     * Parses a single dimension object. When a whole class report is parsed, Gson fills the EDList
     * elements itself without calling this method.
     */
    public static AnalysisReportByClassIndex objectFromData(String str) {

        return new Gson().fromJson(str, AnalysisReportByClassIndex.class);
    }

    public String getEvaluationDimensionalityId() {
        return EvaluationDimensionalityId;
    }

    public void setEvaluationDimensionalityId(String EvaluationDimensionalityId) {
        this.EvaluationDimensionalityId = EvaluationDimensionalityId;
    }

    public String getEvaluationDimensionalityName() {
        return EvaluationDimensionalityName;
    }

    public void setEvaluationDimensionalityName(String EvaluationDimensionalityName) {
        this.EvaluationDimensionalityName = EvaluationDimensionalityName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
