/*
 * Immutable row data for a function list: a title, an int icon value and a space flag, all fixed
 * at construction and exposed only through getters.
 */
package com.albevik.BSGrowthViewing.bean;

/**
 * “我的”页面功能项
 */
public class MineFunctionBean {

    private String title;
    private int icon;
    /**
     * 为 true 的项是一组的最后一项，其后留出间隔
     */
    private boolean space;

    public MineFunctionBean(String title, int icon, boolean space) {
        this.title = title;
        this.icon = icon;
        this.space = space;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isSpace() {
        return space;
    }
}
