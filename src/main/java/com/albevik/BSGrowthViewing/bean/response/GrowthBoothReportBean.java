/*
 * Holds a star count and two text values for one entry, built from JSON by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthBoothReportBean {

    private int StarCount;
    private String ScoreType;
    private String Remark;

    public static GrowthBoothReportBean objectFromData(String str) {

        // Gson matches keys to the capitalised field names exactly, so a missing StarCount key
        // leaves 0; null input returns null.
        return new Gson().fromJson(str, GrowthBoothReportBean.class);
    }

    public int getStarCount() {
        return StarCount;
    }

    public void setStarCount(int StarCount) {
        this.StarCount = StarCount;
    }

    public String getScoreType() {
        return ScoreType;
    }

    public void setScoreType(String ScoreType) {
        this.ScoreType = ScoreType;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
