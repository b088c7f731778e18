/*
 * Pairs an award name with the int number of times it was won, as one entry of an honour report;
 * the count is 0 when absent.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 荣誉报告: 一种奖项的获奖次数.
 */
public class HonourReportPrizeBean {

    private String PrizeName;
    private int PrizeCount;

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public int getPrizeCount() {
        return PrizeCount;
    }

    public void setPrizeCount(int PrizeCount) {
        this.PrizeCount = PrizeCount;
    }
}
