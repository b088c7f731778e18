/*
 * Models one node of an index tree parsed from JSON: an id, a name, a score, child nodes of the
 * same type and per-week data points. Gson fills the children recursively, so a tree of any depth
 * becomes nested instances.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudyReportIndexBean {
    String IndexId;
    String IndexName;
    double Score;
    /**
     * Every level below the top is read from this same key, including a child's own children.
     */
    @SerializedName("YYClassroomEvalutionIndexList_Second")
    List<StudyReportIndexBean> indexList;
    @SerializedName("YYClassroomEvalutionDataList")
    List<StudyReportIndexDataBean> dataList;

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String indexName) {
        IndexName = indexName;
    }

    public List<StudyReportIndexBean> getIndexList() {
        return indexList;
    }

    public void setIndexList(List<StudyReportIndexBean> indexList) {
        this.indexList = indexList;
    }

    public List<StudyReportIndexDataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<StudyReportIndexDataBean> dataList) {
        this.dataList = dataList;
    }
}
