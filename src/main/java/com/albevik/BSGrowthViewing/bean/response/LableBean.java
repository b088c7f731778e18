/*
 * Carries one growth label with its id, name, creation time and star count. It is read from JSON
 * by Gson through objectFromData and is Serializable, so it can be written out as a whole object.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.io.Serializable;

public class LableBean implements Serializable{

    private String GrowthSetId;
    private String GrowthName;
    private String CreateTime;
    private int StarCount;


    public static LableBean objectFromData(String str) {

        return new Gson().fromJson(str, LableBean.class);
    }

    public String getGrowthSetId() {
        return GrowthSetId;
    }

    public void setGrowthSetId(String GrowthSetId) {
        this.GrowthSetId = GrowthSetId;
    }

    public String getGrowthName() {
        return GrowthName;
    }

    public void setGrowthName(String GrowthName) {
        this.GrowthName = GrowthName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getStarCount() {
        return StarCount;
    }

    public void setStarCount(int StarCount) {
        this.StarCount = StarCount;
    }

    @Override
    public String toString() {
        // Prints all four fields and wraps the string fields in single quotes, so a null
        // GrowthName appears as GrowthName='null'.
        return "LableBean{" +
                "GrowthSetId='" + GrowthSetId + '\'' +
                ", GrowthName='" + GrowthName + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", StarCount=" + StarCount +
                '}';
    }
}
