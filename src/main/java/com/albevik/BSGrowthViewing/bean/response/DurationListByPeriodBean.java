/*
 * One chart point with a String label and a float value, stored as given with plain accessors.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 运动/阅读分析图的一根柱: label AxisX, value AxisY.
 */
public class DurationListByPeriodBean {

    private String AxisX;
    /**
     * A float, so very large or very precise values lose precision.
     */
    private float AxisY;

    public String getAxisX() {
        return AxisX;
    }

    public void setAxisX(String AxisX) {
        this.AxisX = AxisX;
    }

    public float getAxisY() {
        return AxisY;
    }

    public void setAxisY(float AxisY) {
        this.AxisY = AxisY;
    }
}
