/*
 * Holds one growth-level record with a set id, series number, creation time and number, all as
 * strings, so no numeric or time value is checked or converted here. The fields are public and
 * also have getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudentSystemLevelBean {

    public String GrowthSetId;
    public String SeriesNumber;
    public String CreateTime;
    public String Number;


    public String getGrowthSetId() {
        return GrowthSetId;
    }

    public void setGrowthSetId(String GrowthSetId) {
        this.GrowthSetId = GrowthSetId;
    }

    public String getSeriesNumber() {
        return SeriesNumber;
    }

    public void setSeriesNumber(String SeriesNumber) {
        this.SeriesNumber = SeriesNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String Number) {
        this.Number = Number;
    }
}
