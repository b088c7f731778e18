/*
 * Holds a total count, a count for today and a remark text, built from JSON by objectFromData.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class PreviewBean {

    private int TotalCount;
    private int TodayCount;
    private String Remark;

    /**
     * Gson matches fields by their exact names. A missing count stays 0, so a real 0 cannot be
     * told apart from an absent key.
     */
    public static PreviewBean objectFromData(String str) {

        return new Gson().fromJson(str, PreviewBean.class);
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public int getTodayCount() {
        return TodayCount;
    }

    public void setTodayCount(int TodayCount) {
        this.TodayCount = TodayCount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }
}
