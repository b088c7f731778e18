/*
 * Holds one item's id, name and score as public fields, with accessors that store and return them
 * unchanged; Score reads 0.0 until set.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class SchoolyardItemScore {

    public String ItemId;
    public String ItemName;
    public double Score;

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }


}
