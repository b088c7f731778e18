/*
 * Pairs a class and an evaluated object, each by id and name, with a total score, and parses
 * itself from JSON through objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class EvaluationResultBean {

    private String ClassId;
    private String ClassName;
    private String ObjectId;
    private String ObjectName;
    /**
     * Left at 0.0 when the JSON has no TotalScore key.
     */
    private double TotalScore;

    /**
     * Builds a new Gson per call, and keys must match field names exactly. A null string returns
     * null, and malformed JSON throws JsonSyntaxException.
     */
    public static EvaluationResultBean objectFromData(String str) {

        return new Gson().fromJson(str, EvaluationResultBean.class);
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public String getObjectName() {
        return ObjectName;
    }

    public void setObjectName(String ObjectName) {
        this.ObjectName = ObjectName;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }
}
