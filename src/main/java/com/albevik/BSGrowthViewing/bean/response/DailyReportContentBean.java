/*
 * One evaluation entry holding a picture URL, a mark type code, an index name, a double amount and
 * a time String, all stored as given.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 日常评价报告中的一条评价; MarkType 1 adds, otherwise subtracts.
 */
public class DailyReportContentBean {

    private String PictureUrl;
    /**
     * The direction is carried by MarkType, not by the sign of EvaluationNumber, so code that
     * totals entries must read both; nothing here applies it.
     */
    private int MarkType;
    private String EvaluationIndexName;
    private double EvaluationNumber;
    /**
     * The field and its accessors are spelled CreatTime, and with no name annotation a reflective
     * deserializer fills it only from a key with that same spelling.
     */
    private String CreatTime;

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getEvaluationIndexName() {
        return EvaluationIndexName;
    }

    public void setEvaluationIndexName(String EvaluationIndexName) {
        this.EvaluationIndexName = EvaluationIndexName;
    }

    public double getEvaluationNumber() {
        return EvaluationNumber;
    }

    public void setEvaluationNumber(double EvaluationNumber) {
        this.EvaluationNumber = EvaluationNumber;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }
}
