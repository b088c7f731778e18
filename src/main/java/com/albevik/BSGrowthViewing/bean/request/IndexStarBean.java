/*
 * Holds one item's id, name and star count, built from a JSON string by Gson, which matches JSON
 * keys to the field names exactly as written, such as "ItemId".
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class IndexStarBean {

    private String ItemId;
    private String ItemName;
    private int StarNum;

    /**
     * Creates a new Gson on each call. A JSON string that lacks StarNum leaves it at 0, and
     * missing string keys leave those fields null.
     */
    public static IndexStarBean objectFromData(String str) {

        return new Gson().fromJson(str, IndexStarBean.class);
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String ItemId) {
        this.ItemId = ItemId;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public int getStarNum() {
        return StarNum;
    }

    public void setStarNum(int StarNum) {
        this.StarNum = StarNum;
    }
}
