/*
 * Holds one class's result parsed from JSON: its id and name, an offset score, a total score and a
 * list of per-dimension TeacherCompoiseInfo entries that Gson fills as nested objects.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class TeacherCompoiseData {

    private String ClassId;
    private String ClassName;
    /**
     * Both scores come straight from the payload; nothing here derives either from the other or
     * from the dimension list.
     */
    private double OffsetScore;
    private double TotalScore;
    private List<TeacherCompoiseInfo> ClassDimDataList;

    public static TeacherCompoiseData objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCompoiseData.class);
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

    public double getOffsetScore() {
        return OffsetScore;
    }

    public void setOffsetScore(double OffsetScore) {
        this.OffsetScore = OffsetScore;
    }

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<TeacherCompoiseInfo> getClassDimDataList() {
        return ClassDimDataList;
    }

    public void setClassDimDataList(List<TeacherCompoiseInfo> ClassDimDataList) {
        this.ClassDimDataList = ClassDimDataList;
    }

}
