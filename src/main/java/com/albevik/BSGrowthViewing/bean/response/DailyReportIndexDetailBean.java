/*
 * One detail row holding XM, ZP, an index name, a double amount, an int count and a time String,
 * each with a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 按指标查看的日常评价明细.
 */
public class DailyReportIndexDetailBean {

    private String XM;
    private String ZP;
    private String EvaluationIndexName;
    /**
     * EvaluationNumber and Counts are independent; nothing here multiplies them or checks one
     * against the other.
     */
    private double EvaluationNumber;
    private int Counts;
    /**
     * CreatTime keeps the reply's spelling and its raw String form, unparsed.
     */
    private String CreatTime;

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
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

    public int getCounts() {
        return Counts;
    }

    public void setCounts(int Counts) {
        this.Counts = Counts;
    }

    public String getCreatTime() {
        return CreatTime;
    }

    public void setCreatTime(String CreatTime) {
        this.CreatTime = CreatTime;
    }
}
