/*
 * Carries one index's id, name and score, read from JSON by Gson through objectFromData, with keys
 * matched to field names exactly.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class IndexScoreBean {

    private String IndexId;
    private String IndexName;
    private double Score;
    /**
     * MarkType is a String here, while IndexBean holds MarkType as an int, so values copied
     * between the two need converting.
     */
    private String MarkType;

    public static IndexScoreBean objectFromData(String str) {

        return new Gson().fromJson(str, IndexScoreBean.class);
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getMarkType() {
        return MarkType;
    }

    public void setMarkType(String MarkType) {
        this.MarkType = MarkType;
    }
}
