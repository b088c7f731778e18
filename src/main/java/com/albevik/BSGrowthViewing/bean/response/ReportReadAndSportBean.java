/*
 * Carries a duration total with its max, its average and a text description. Gson fills it by
 * field name, and the four-argument constructor lets code build one directly.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class ReportReadAndSportBean implements Serializable {

    /**
     * Duration : 200
     * Description : 此周已读了200分钟
     * Max : 0
     * Avg : 0
     */

    private int Duration;
    private String Description;
    private int Max;
    private int Avg;
    /**
     * Needed because declaring the four-argument constructor removes the implicit one; with it
     * present, Gson constructs instances through this constructor.
     */
    public ReportReadAndSportBean(){}

    public ReportReadAndSportBean(int duration, String description, int max, int avg) {
        Duration = duration;
        Description = description;
        Max = max;
        Avg = avg;
    }

    public int getMax() {
        return Max;
    }

    public void setMax(int max) {
        Max = max;
    }

    public int getAvg() {
        return Avg;
    }

    public void setAvg(int avg) {
        Avg = avg;
    }

    /**
     * New Gson per call; an absent numeric key leaves 0.
     */
    public static ReportReadAndSportBean objectFromData(String str) {

        return new Gson().fromJson(str, ReportReadAndSportBean.class);
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int Duration) {
        this.Duration = Duration;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
