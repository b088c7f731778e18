/*
 * Holds a named score plus an int type tag, parsed from JSON by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class GrowthReportBeanInfo {
    public final static int TYPE_YY = 0;
    public final static int TYPE_YX = 1;
    public final static int TYPE_YQ = 2;


    private String Name;
    private double Score;

    /**
     * Unless a JSON key named type or a setType call supplies it, type stays 0, which equals
     * TYPE_YY, so an untagged entry reads as TYPE_YY.
     */
    int type;

    public static GrowthReportBeanInfo objectFromData(String str) {

        return new Gson().fromJson(str, GrowthReportBeanInfo.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
