/*
 * Holds an object id, a name and a double total, and implements raw Comparable so Collections.sort
 * can order a list of them without a separate comparator.
 */
package com.albevik.BSGrowthViewing.bean.response;

import android.support.annotation.NonNull;

/**
 * 日常评价报告中一个评价对象的合计. Sorted by Number, highest first.
 */
public class DailyReportGroupBean implements Comparable {

    private String EvaluationedObjectId;
    private String Name;
    private double Number;

    public String getEvaluationedObjectId() {
        return EvaluationedObjectId;
    }

    public void setEvaluationedObjectId(String EvaluationedObjectId) {
        this.EvaluationedObjectId = EvaluationedObjectId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public double getNumber() {
        return Number;
    }

    public void setNumber(double Number) {
        this.Number = Number;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // The argument must be a DailyReportGroupBean. Higher numbers come first.
        DailyReportGroupBean bean = (DailyReportGroupBean) o;
        // Passing the operands in reverse to Double.compare gives the descending order: with
        // this.Number 3 and bean.Number 5 it returns a positive value, so this entry sorts after
        // the 5; equal totals return 0, so a stable sort keeps their input order.
        return Double.compare(bean.Number, Number);
    }
}
