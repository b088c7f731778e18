/*
 * Wraps a single Name String with a plain getter and setter and nothing else.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 奖项所属的评价维度 (PrizeListBean.EvaluationDimensionalityInfo).
 */
public class DimensionalityInfo {

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
