/*
 * Maps a JSON object with CategoryId, CategoryName and CategoryLimit keys onto a bean built by
 * Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class CategoryLimit {

    private String CategoryId;
    private String CategoryName;
    /**
     * This int field shares the class's name, which Java allows. Gson accepts whole numbers such
     * as 3 or 3.0 here but fails with a JsonSyntaxException on 3.5.
     */
    private int CategoryLimit;

    public static CategoryLimit objectFromData(String str) {

        return new Gson().fromJson(str, CategoryLimit.class);
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String CategoryName) {
        this.CategoryName = CategoryName;
    }

    public int getCategoryLimit() {
        return CategoryLimit;
    }

    public void setCategoryLimit(int CategoryLimit) {
        this.CategoryLimit = CategoryLimit;
    }
}
