/*
 * Holds one item's score as an id, a name and a number, each with a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 课后活动报告中一个项目的得分 (AfterSchoolRoot.ItemScorList).
 */
public class AfterSchoolBean {

    private String ItemId;
    private String ItemName;
    /**
     * A double, so fractional scores are kept as they are; when it is never set it reads 0.0.
     */
    private double Score;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
