/*
 * Pairs a growth name with a numeric count, built from JSON by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthPlanData {

    private String GrowthName;
    /**
     * Declared double, so a JSON integer such as 4 reads back as 4.0.
     */
    private double GrowthCount;

    public static GrowthPlanData objectFromData(String str) {

        return new Gson().fromJson(str, GrowthPlanData.class);
    }

    public double getGrowthCount() {
        return GrowthCount;
    }

    public void setGrowthCount(double GrowthCount) {
        this.GrowthCount = GrowthCount;
    }

    public String getGrowthName() {
        return GrowthName;
    }

    public void setGrowthName(String GrowthName) {
        this.GrowthName = GrowthName;
    }
}
