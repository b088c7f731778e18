/*
 * Holds one scoring item's settings, including its name, score values, evaluation and mark codes,
 * picture address and rating, and is filled from JSON by Gson. Four fields carry SerializedName
 * annotations so that two JSON shapes, one keyed by item names and one by index names, fill the
 * same fields. Every accessor only stores or returns a field.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * 各类项目信息bean类
 */
public class SchoolyardIndexBean {
    /**
     * Gson reads this field from either ItemId or Id and writes it back as ItemId; if both keys
     * appear in one object, the value processed last wins.
     */
    @SerializedName(alternate = "Id", value = "ItemId")
    String id;

    String CreateUserId;
    String CreateUserName;
    String CreateTime;
    String SchoolId;

    @SerializedName(alternate = "IndexName", value = "ItemName")
    String indexName;
    /**
     * For example, {"IndexName":"Run","Score":3} fills indexName with Run and score with 3.0, and
     * serializing the bean writes those values under ItemName and IndexScore.
     */
    @SerializedName(alternate = "Score", value = "IndexScore")
    double score;
    /**
     * Unannotated fields match JSON keys by their exact names, so DefaultScore needs a
     * DefaultScore key and reads 0.0 without one.
     */
    double DefaultScore;
    int EvaluationMethod;
    double IntervalScore;
    double HighestScore;
    /**
     * CalculateType is a string while the other type codes are ints, so a JSON number given here
     * arrives as its text.
     */
    String CalculateType;
    int IndexType;
    int MarkType;
    String PictureUrl;
    @SerializedName(alternate = "RatingScore", value = "StarNum")
    double ratingScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(double defaultScore) {
        DefaultScore = defaultScore;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int evaluationMethod) {
        EvaluationMethod = evaluationMethod;
    }

    public double getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(double intervalScore) {
        IntervalScore = intervalScore;
    }

    public double getHighestScore() {
        return HighestScore;
    }

    public void setHighestScore(double highestScore) {
        HighestScore = highestScore;
    }

    public String getCalculateType() {
        return CalculateType;
    }

    public void setCalculateType(String calculateType) {
        CalculateType = calculateType;
    }

    public int getIndexType() {
        return IndexType;
    }

    public void setIndexType(int indexType) {
        IndexType = indexType;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int markType) {
        MarkType = markType;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public double getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(double ratingScore) {
        this.ratingScore = ratingScore;
    }
}
