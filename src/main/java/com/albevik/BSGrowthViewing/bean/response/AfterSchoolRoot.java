/*
 * Top-level report object that stores a total score with two lists, per-item scores as
 * AfterSchoolBean and detail rows as AfterSchoolIndex; it only stores them and computes nothing.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 课后活动报告: total score, score per item and the detail rows.
 */
public class AfterSchoolRoot {

    /**
     * TotalScore is stored as received, not summed from ItemScorList, so nothing here keeps the
     * two in agreement.
     */
    private double TotalScore;
    private List<AfterSchoolBean> ItemScorList;
    private List<AfterSchoolIndex> EvaItemDetailList;

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    /**
     * Returns the stored list itself with no copy; it is null until set, so check before
     * iterating.
     */
    public List<AfterSchoolBean> getItemScorList() {
        return ItemScorList;
    }

    public void setItemScorList(List<AfterSchoolBean> ItemScorList) {
        this.ItemScorList = ItemScorList;
    }

    public List<AfterSchoolIndex> getEvaItemDetailList() {
        return EvaItemDetailList;
    }

    public void setEvaItemDetailList(List<AfterSchoolIndex> EvaItemDetailList) {
        this.EvaItemDetailList = EvaItemDetailList;
    }
}
