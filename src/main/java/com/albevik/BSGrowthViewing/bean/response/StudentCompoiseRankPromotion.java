/*
 * Holds one promotion setting from a ranking response: a star count StartCount and an Icon string,
 * which Gson fills by exact field-name match.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudentCompoiseRankPromotion {

    /**
     * StartCount reads as 0 when its key is absent.
     */
    private int StartCount;
    private String Icon;

    public static StudentCompoiseRankPromotion objectFromData(String str) {

        return new Gson().fromJson(str, StudentCompoiseRankPromotion.class);
    }

    public int getStartCount() {
        return StartCount;
    }

    public void setStartCount(int StartCount) {
        this.StartCount = StartCount;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }
}
