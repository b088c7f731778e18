/*
 * Parses a score entry that can nest entries of its own type under ClassSecondIndexInfoList, so
 * one class covers both the outer and the inner level. The alternate key names on id and name let
 * the same two fields pick up whichever id and name keys each level uses. Every other field
 * matches its JSON key by field name.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportDailyBean {
    /**
     * Reading accepts IndexId or any of the three alternates, while writing always uses IndexId;
     * name works the same way with IndexName.
     */
    @SerializedName(value = "IndexId", alternate = {"FirstIndex", "SecondIndex", "firstIndex"})
    private String id;
    @SerializedName(value = "IndexName", alternate = {"FirstIndexName", "SecondIndexName", "firstIndexName"})
    private String name;
    private double IndexScore;
    /**
     * Null when the key is absent, so callers must check it before iterating.
     */
    private List<ReportDailyBean> ClassSecondIndexInfoList;
    /**
     * Package-private, but Gson still binds it because it includes every non-static, non-transient
     * field whatever its access.
     */
    double sumNumber;
    String EvaluationIndex;
    int MarkType;

    /**
     * Each call makes a new Gson; null input returns null.
     */
    public static ReportDailyBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportDailyBean.class);
    }

    public String getEvaluationIndex() {
        return EvaluationIndex;
    }

    public void setEvaluationIndex(String evaluationIndex) {
        EvaluationIndex = evaluationIndex;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public double getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(double sumNumber) {
        this.sumNumber = sumNumber;
    }

    public String getId() {
        return id;
    }

    public void setId(String FirstIndexId) {
        this.id = FirstIndexId;
    }

    public String getName() {
        return name;
    }

    public void setName(String FirstIndexName) {
        this.name = FirstIndexName;
    }

    public double getIndexScore() {
        return IndexScore;
    }

    public void setIndexScore(double IndexScore) {
        this.IndexScore = IndexScore;
    }

    public List<ReportDailyBean> getClassSecondIndexInfoList() {
        return ClassSecondIndexInfoList;
    }

    public void setClassSecondIndexInfoList(List<ReportDailyBean> ClassSecondIndexInfoList) {
        this.ClassSecondIndexInfoList = ClassSecondIndexInfoList;
    }
}
