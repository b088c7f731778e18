/*
 * Top-level wrapper for an index report: a total score and the object's id and name, plus two
 * lists of ReportIndexBean trees. Gson fills the two lists independently, each from its own keys.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportIndexRoot {

    private double TotalScore;
    String ClassId;
    private String ObjectId;
    private String ObjectName;
    /**
     * Reads any of list, List or IndexInfoList, so responses that name the array differently land
     * in the same field; serializing writes list.
     */
    @SerializedName(alternate = {"List", "IndexInfoList"}, value = "list")
    List<ReportIndexBean> list;
    /**
     * Separate from list, and nothing here merges the two, so each stays null unless its own key
     * is present.
     */
    List<ReportIndexBean> ChildrenIndexList;

    /**
     * New Gson per call; null input gives null.
     */
    public static ReportIndexRoot objectFromData(String str) {

        return new Gson().fromJson(str, ReportIndexRoot.class);
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public List<ReportIndexBean> getList() {
        return list;
    }

    public void setList(List<ReportIndexBean> list) {
        this.list = list;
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

    public List<ReportIndexBean> getChildrenIndexList() {
        return ChildrenIndexList;
    }

    public void setChildrenIndexList(List<ReportIndexBean> childrenIndexList) {
        ChildrenIndexList = childrenIndexList;
    }
}
