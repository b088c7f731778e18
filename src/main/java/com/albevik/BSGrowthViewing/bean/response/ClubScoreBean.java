/*
 * Holds one scoring item with name, score, logo and creator fields, together with a second set of
 * index-scoring settings, and can nest a list of its own type in data. It implements the picker
 * library's IPickerViewData, so a picker view can list these beans directly and shows each one by
 * ItemName. objectFromData builds one from JSON through Gson.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;
import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ClubScoreBean extends BaseBean implements IPickerViewData, Serializable {

    private int ActivityType;
    private String Id;
    private String ItemName;
    /**
     * ItemScore and Score are doubles, while DefaultScore, IntervalScore and HighestScore are
     * ints. JSON such as 0.5 therefore fills the first two but makes Gson fail on the last three.
     */
    private double ItemScore;
    private String ItemLogo;

    public static ClubScoreBean objectFromData(String str) {

        // Builds a new Gson per call. Fields absent from the JSON keep their defaults (null, 0 or
        // 0.0), and malformed input throws JsonSyntaxException.
        return new Gson().fromJson(str, ClubScoreBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public double getItemScore() {
        return ItemScore;
    }

    public void setItemScore(double ItemScore) {
        this.ItemScore = ItemScore;
    }

    public String getItemLogo() {
        return ItemLogo;
    }

    public void setItemLogo(String ItemLogo) {
        this.ItemLogo = ItemLogo;
    }


    /**
     * TermId, SchoolId and the creator fields are strings passed through unchanged; CreateTime is
     * not parsed as a date.
     */
    private String TermId;

    private String SchoolId;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;


    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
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

    /**
     * Items of the same type nested inside one bean. getData hands back this same list, so changes
     * made through it alter the bean.
     */
    private List<ClubScoreBean> data;

    public List<ClubScoreBean> getData() {
        return data;
    }

    public void setData(List<ClubScoreBean> data) {
        this.data = data;
    }

    @Override
    public String getPickerViewText() {
        // Returns the raw ItemName, so an item with no name reaches the picker as a null string;
        // no fallback text is applied here.
        return ItemName;
    }

    private String IndexName;
    private int DefaultScore;
    /**
     * EvaluationMethod, CalculateType, IndexType and MarkType are plain ints with no value checks
     * here; the meaning of each number is defined outside this class.
     */
    private int EvaluationMethod;
    private int IntervalScore;
    private int HighestScore;
    private int CalculateType;
    private int IndexType;
    private int MarkType;
    private String PictureUrl;

    public String getIndexName() {
        return IndexName;
    }

    public void setIndexName(String IndexName) {
        this.IndexName = IndexName;
    }

    private double Score;

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }

    public int getDefaultScore() {
        return DefaultScore;
    }

    public void setDefaultScore(int DefaultScore) {
        this.DefaultScore = DefaultScore;
    }

    public int getEvaluationMethod() {
        return EvaluationMethod;
    }

    public void setEvaluationMethod(int EvaluationMethod) {
        this.EvaluationMethod = EvaluationMethod;
    }

    public int getIntervalScore() {
        return IntervalScore;
    }

    public void setIntervalScore(int IntervalScore) {
        this.IntervalScore = IntervalScore;
    }

    public int getHighestScore() {
        return HighestScore;
    }

    public void setHighestScore(int HighestScore) {
        this.HighestScore = HighestScore;
    }

    public int getCalculateType() {
        return CalculateType;
    }

    public void setCalculateType(int calculateType) {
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
}
