/*
 * Holds one evaluation item of a message detail: an index name, an int mark type, a decimal score
 * and a text content. Every field is a String, an int or a double, so serializing this bean needs
 * no other type to be serializable.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

/**
 * 消息详情中的一项评价. Handed to fragments in a Bundle, hence Serializable.
 */
public class FeatureDetailBean implements Serializable {

    private String IndexName;
    private int MarkType;
    /**
     * Kept as a double, so a score such as 2.5 keeps its fraction.
     */
    private double Score;
    private String Content;

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
