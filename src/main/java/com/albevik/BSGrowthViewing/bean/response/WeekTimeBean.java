/*
 * Holds one day of the week header: its text and whether it is the selected day.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 周抬头的一天; select marks the chosen day.
 */
public class WeekTimeBean {

    private String Day;
    /**
     * Defaults to false, so a new day starts unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getDay() {
        return Day;
    }

    public void setDay(String Day) {
        this.Day = Day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
