/*
 * Holds an analysis response parsed from JSON by Gson: two comment strings and two lists of
 * DurationListByPeriodBean items. objectFromData builds a whole instance in one call. Gson fills
 * each field by matching its capitalized name to the JSON key exactly; the getters and setters
 * only read and write those fields.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

public class SportAndReadAnalyzeBean {

    private String CommentByPeriod;
    private String CommentByGrade;
    private List<DurationListByPeriodBean> DurationListByPeriod;
    /**
     * This list uses the same element type as the period list, so both lists expect the same JSON
     * item shape; it stays null, not empty, when its key is absent.
     */
    private List<DurationListByPeriodBean> DurationListByGrade;

    public static SportAndReadAnalyzeBean objectFromData(String str) {

        return new Gson().fromJson(str, SportAndReadAnalyzeBean.class);
    }

    public String getCommentByPeriod() {
        return CommentByPeriod;
    }

    public void setCommentByPeriod(String CommentByPeriod) {
        this.CommentByPeriod = CommentByPeriod;
    }

    public String getCommentByGrade() {
        return CommentByGrade;
    }

    public void setCommentByGrade(String CommentByGrade) {
        this.CommentByGrade = CommentByGrade;
    }

    public List<DurationListByPeriodBean> getDurationListByPeriod() {
        return DurationListByPeriod;
    }

    public void setDurationListByPeriod(List<DurationListByPeriodBean> DurationListByPeriod) {
        this.DurationListByPeriod = DurationListByPeriod;
    }

    public List<DurationListByPeriodBean> getDurationListByGrade() {
        return DurationListByGrade;
    }

    public void setDurationListByGrade(List<DurationListByPeriodBean> DurationListByGrade) {
        this.DurationListByGrade = DurationListByGrade;
    }

}
