/*
 * Holds a Level string, the current week number and a top-level list of StudyReportIndexBean
 * nodes; it has no parse helper of its own.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyReportDetailBean {
    String Level;
    /**
     * The list is read from the annotated key, not from a key named indexList.
     */
    @SerializedName("YYClassroomEvalutionIndexList_Top")
    List<StudyReportIndexBean> indexList;
    int CurrentWeekNo;

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public List<StudyReportIndexBean> getIndexList() {
        return indexList;
    }

    public int getCurrentWeekNo() {
        return CurrentWeekNo;
    }

    public void setCurrentWeekNo(int currentWeekNo) {
        CurrentWeekNo = currentWeekNo;
    }

    public void setIndexList(List<StudyReportIndexBean> indexList) {
        this.indexList = indexList;
    }
}
