/*
 * Holds one scoring index of a theme evaluation: index name and type, a default score, interval
 * and highest scores, an evaluation method, a mark type and a picture. Alongside the double Score
 * it keeps a float ratingScore. Every accessor only reads or writes its own field. No method
 * checks Score against HighestScore or steps it by IntervalScore, so callers must keep those
 * rules.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

public class ThemeEvaluateBean extends BaseBean implements Serializable {

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String SchoolId;
    private String IndexName;
    private double Score;
    /**
     * DefaultScore is a String while the other scores are doubles. Using it as a number needs
     * parsing, and Double.parseDouble throws on text that is not a number.
     */
    private String DefaultScore;
    /**
     * EvaluationMethod and MarkType are int codes and CalculateType and IndexType are strings;
     * none of them is decoded here.
     */
    private int EvaluationMethod;
    private double IntervalScore;
    private double HighestScore;
    private String CalculateType;
    private String IndexType;
    private int MarkType;
    private String PictureUrl;


    /**
     * ratingScore is a float while Score is a double. Copying Score into it needs an explicit cast
     * that can lose precision, while going the other way widens without loss. It starts at 0 and
     * is package-private, unlike the private fields above.
     */
    float ratingScore;

    public float getRatingScore() {
        return ratingScore;
    }

    public void setRatingScore(float ratingScore) {
        this.ratingScore = ratingScore;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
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

    public String getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(String DefaultScore) {
        this.DefaultScore = DefaultScore;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public double getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(double IntervalScore) {
        this.IntervalScore = IntervalScore;
    }

    public double getHighestScore() {
        return HighestScore;
    }

    public void setHighestScore(double HighestScore) {
        this.HighestScore = HighestScore;
    }

    public String getCalculateType() {
        return CalculateType;
    }

    public void setCalculateType(String CalculateType) {
        this.CalculateType = CalculateType;
    }

    public String getIndexType() {
        return IndexType;
    }

    public void setIndexType(String IndexType) {
        this.IndexType = IndexType;
    }

    public int getMarkType() {
        return MarkType;
    }

    public void setMarkType(int MarkType) {
        this.MarkType = MarkType;
    }

    public String getPictureUrl() {
        return PictureUrl;
    }

    public void setPictureUrl(String PictureUrl) {
        this.PictureUrl = PictureUrl;
    }
}
