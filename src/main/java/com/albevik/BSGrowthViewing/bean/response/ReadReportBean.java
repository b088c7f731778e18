/*
 * Holds an id, an integer Duration, a Max and an Avg, and two strings named ZP and XM.
 * objectFromData reads them from JSON.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class ReadReportBean {

    private String Id;
    private String ZP;
    private String XM;
    private int Duration;
    int Max;

    public int getAvg() {
        return Avg;
    }

    public void setAvg(int avg) {
        Avg = avg;
    }

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    /**
     * Avg is declared after the methods, but that position matters neither to Gson nor to the
     * getters. Max and Avg are package-private ints that default to 0 when the JSON lacks them.
     */
    int Avg;

    public static ReadReportBean objectFromData(String str) {

        return new Gson().fromJson(str, ReadReportBean.class);
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
    }
}
