/*
 * Holds one star record parsed from JSON by Gson: a prize name, the star count as text, a creation
 * time as text, and an int xjtype.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StarsBean {

    private String PrizeName;
    private String Stars;
    private String CreatTime;

    public static StarsBean objectFromData(String str) {

        return new Gson().fromJson(str, StarsBean.class);
    }

    public String getPrizeName() {
        return PrizeName;
    }

    public void setPrizeName(String PrizeName) {
        this.PrizeName = PrizeName;
    }

    public String getStars() {
        return Stars;
    }

    public void setStars(String Stars) {
        this.Stars = Stars;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }
    /**
     * Unlike the String fields, xjtype is a primitive, so it reads as 0 when the JSON has no
     * xjtype key.
     */
    private int xjtype;

    public int getXjtype() {
        return xjtype;
    }

    public void setXjtype(int xjtype) {
        this.xjtype = xjtype;
    }
}
