/*
 * Holds one scored index entry, parsed from JSON by Gson, which can nest further entries of the
 * same type in childList and carry per-week integer and score lists. Instances sort by WeekNo
 * through compareTo, so Collections.sort can put a list of them in week order; no other field
 * takes part in the ordering.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

import com.google.gson.Gson;

import java.util.List;

public class BehaviorProtocolBean implements Comparable {

    private double Score;
    private String IndexId;
    private String IndexName;
    /**
     * This field is package-private, like WeekList and ScoreList. Gson still fills it, because it
     * reads fields regardless of access, and it parses each child the same way, so the nesting can
     * go to any depth.
     */
    List<BehaviorProtocolBean> childList;
    List<Integer> WeekList;
    List<Double> ScoreList;


    public List<Integer> getWeekList() {
        return WeekList;
    }

    public void setWeekList(List<Integer> weekList) {
        WeekList = weekList;
    }

    public List<Double> getScoreList() {
        return ScoreList;
    }

    public void setScoreList(List<Double> scoreList) {
        ScoreList = scoreList;
    }

    /**
     * Sets only WeekNo; every other field keeps its default, null for references and 0 for Score.
     */
    public BehaviorProtocolBean(int weekNo) {
        this.WeekNo = weekNo;
    }

    public BehaviorProtocolBean() {
    }

    private int WeekNo;

    public static BehaviorProtocolBean objectFromData(String str) {

        // Builds a fresh Gson per call. JSON keys must match the field names exactly, case
        // included, so "Score" fills Score but "score" is skipped; malformed input throws
        // JsonSyntaxException.
        return new Gson().fromJson(str, BehaviorProtocolBean.class);
    }

    public List<BehaviorProtocolBean> getChildList() {
        return childList;
    }

    public void setChildList(List<BehaviorProtocolBean> childList) {
        this.childList = childList;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }


    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    /**
     * Orders by WeekNo alone, ascending. For weeks 3 and 1 it returns 1, so a sort places week 1
     * first; equal weeks give 0, and Collections.sort, being stable, keeps their prior order.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        int flag = 0;
        BehaviorProtocolBean behaviorProtocolBean = (BehaviorProtocolBean) o;
        // A null argument passes the cast and leaves flag at 0, so it compares as equal. An object
        // of any other class fails earlier, at the cast, with ClassCastException.
        if (behaviorProtocolBean != null) {
            if (this.WeekNo > behaviorProtocolBean.getWeekNo()) {
                flag = 1;
            } else if (this.WeekNo < behaviorProtocolBean.getWeekNo()) {
                flag = -1;
            }
        }

        return flag;
    }

    private String IndexPic;

    public String getIndexPic() {
        return IndexPic;
    }

    public void setIndexPic(String indexPic) {
        IndexPic = indexPic;
    }

    private String EvaluationTime;
    private String EvaluationTimeStr;

    public String getEvaluationTime() {
        return EvaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        EvaluationTime = evaluationTime;
    }

    public String getEvaluationTimeStr() {
        return EvaluationTimeStr;
    }

    public void setEvaluationTimeStr(String evaluationTimeStr) {
        EvaluationTimeStr = evaluationTimeStr;
    }
}
