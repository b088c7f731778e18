/*
 * Pairs a star category name with its int count, as one entry of an honour report; the count is 0
 * when absent.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 荣誉报告: 一类星的次数.
 */
public class HonourReportStarBean {

    private String StarsName;
    private int Stars;

    public String getStarsName() {
        return StarsName;
    }

    public void setStarsName(String StarsName) {
        this.StarsName = StarsName;
    }

    public int getStars() {
        return Stars;
    }

    public void setStars(int Stars) {
        this.Stars = Stars;
    }
}
