/*
 * Holds one behavior item, parsed from JSON by Gson: a score, an item name, an activity type code
 * and a position for ordering.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class BehaviorBean {
    private double Score;
    private String ItemName;
    //0:德、1:智、2:体、3:美、4:劳、5:创、99:学校特色
    int ActivityType;
    //排列顺序
    int OrderNumber;

    public int getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        OrderNumber = orderNumber;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public static BehaviorBean objectFromData(String str) {

        return new Gson().fromJson(str, BehaviorBean.class);
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

}
