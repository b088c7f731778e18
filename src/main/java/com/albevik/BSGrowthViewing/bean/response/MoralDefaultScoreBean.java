/*
 * Holds one decimal score limit, read and written through its getter and setter; it is 0.0 until
 * set.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 德育基础分.
 */
public class MoralDefaultScoreBean {

    private double ScoreLimit;

    public double getScoreLimit() {
        return ScoreLimit;
    }

    public void setScoreLimit(double ScoreLimit) {
        this.ScoreLimit = ScoreLimit;
    }
}
