/*
 * Gathers the data for one behavior detail: theme and non-community scores, activity lists split
 * into theme and non-community sets with matching score lists, index and score lists, duties,
 * awards, star lists, and social comments with a star limit. Each list's elements are typed by the
 * bean class in its generic parameter. There is no objectFromData method, so the object is filled
 * by whatever constructs or deserializes it.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class BehaviorDetailRoot {

    /**
     * Theme-activity score, the counterpart of Score_Noncommunity below.
     */
    private double Score_Theme;
    /**
     * The YX_ lists hold different element types (duties, activities, awards and protocol stars),
     * so each must be read through its own bean class.
     */
    List<BehaviorStudentDutyBean> YX_StudentDutyList;
    List<BehaviorDetailActiveBean> YX_NoncommunityList;
    List<BehaviorAwardBean> YX_AwardList;
    List<BehaviorProtocolBean> YX_QYStarList;

    //社会公约_星级
    int SocialComment_StarLimit;
    /**
     * Each BehaviorOwnMangerBean also reads a SocialComment_StarLimit key into its own StarLimit.
     * The limit can therefore arrive both here and on each comment, and this code does not keep
     * the two in step.
     */
    List<BehaviorOwnMangerBean> SocialCommentList;
    //
    private double Score_Noncommunity;//非主题活动最高得分
    /**
     * Activities are split two ways, theme and non-community, and each set has an item list and a
     * separate score list. The four lists are independent, and nothing links their entries by
     * index.
     */
    private List<BehaviorDetailActiveBean> YXActivityList_Theme;
    private List<BehaviorDetailActiveBean> YXActivityList_Noncommunity;
    private List<BehaviorDetailActiveBean> YXActivityScoreList_Theme;
    private List<BehaviorDetailActiveBean> YXActivityScoreList_Noncommunity;
    /**
     * Both lists reuse BehaviorProtocolBean, the same element type as YX_QYStarList, so one bean
     * class covers index, score and star entries.
     */
    private List<BehaviorProtocolBean> YXQLIndexList;
    private List<BehaviorProtocolBean> YXQLScoreList;


    public double getScore_Theme() {
        return Score_Theme;
    }

    public void setScore_Theme(double score_Theme) {
        Score_Theme = score_Theme;
    }

    public double getScore_Noncommunity() {
        return Score_Noncommunity;
    }

    public void setScore_Noncommunity(double score_Noncommunity) {
        Score_Noncommunity = score_Noncommunity;
    }

    public List<BehaviorDetailActiveBean> getYXActivityList_Theme() {
        return YXActivityList_Theme;
    }

    public void setYXActivityList_Theme(List<BehaviorDetailActiveBean> YXActivityList_Theme) {
        this.YXActivityList_Theme = YXActivityList_Theme;
    }

    public List<BehaviorDetailActiveBean> getYXActivityList_Noncommunity() {
        return YXActivityList_Noncommunity;
    }

    public void setYXActivityList_Noncommunity(List<BehaviorDetailActiveBean> YXActivityList_Noncommunity) {
        this.YXActivityList_Noncommunity = YXActivityList_Noncommunity;
    }

    public List<BehaviorDetailActiveBean> getYXActivityScoreList_Theme() {
        return YXActivityScoreList_Theme;
    }

    public void setYXActivityScoreList_Theme(List<BehaviorDetailActiveBean> YXActivityScoreList_Theme) {
        this.YXActivityScoreList_Theme = YXActivityScoreList_Theme;
    }

    public List<BehaviorDetailActiveBean> getYXActivityScoreList_Noncommunity() {
        return YXActivityScoreList_Noncommunity;
    }

    public void setYXActivityScoreList_Noncommunity(List<BehaviorDetailActiveBean> YXActivityScoreList_Noncommunity) {
        this.YXActivityScoreList_Noncommunity = YXActivityScoreList_Noncommunity;
    }

    public List<BehaviorProtocolBean> getYXQLIndexList() {
        return YXQLIndexList;
    }

    public void setYXQLIndexList(List<BehaviorProtocolBean> YXQLIndexList) {
        this.YXQLIndexList = YXQLIndexList;
    }

    public List<BehaviorProtocolBean> getYXQLScoreList() {
        return YXQLScoreList;
    }

    public void setYXQLScoreList(List<BehaviorProtocolBean> YXQLScoreList) {
        this.YXQLScoreList = YXQLScoreList;
    }

    public int getSocialComment_StarLimit() {
        return SocialComment_StarLimit;
    }

    public void setSocialComment_StarLimit(int socialComment_StarLimit) {
        SocialComment_StarLimit = socialComment_StarLimit;
    }

    public List<BehaviorOwnMangerBean> getSocialCommentList() {
        return SocialCommentList;
    }

    public void setSocialCommentList(List<BehaviorOwnMangerBean> socialCommentList) {
        SocialCommentList = socialCommentList;
    }

    public List<BehaviorProtocolBean> getYX_QYStarList() {
        return YX_QYStarList;
    }

    public void setYX_QYStarList(List<BehaviorProtocolBean> YX_QYStarList) {
        this.YX_QYStarList = YX_QYStarList;
    }

    public List<BehaviorStudentDutyBean> getYX_StudentDutyList() {
        return YX_StudentDutyList;
    }

    public void setYX_StudentDutyList(List<BehaviorStudentDutyBean> YX_StudentDutyList) {
        this.YX_StudentDutyList = YX_StudentDutyList;
    }

    public List<BehaviorDetailActiveBean> getYX_NoncommunityList() {
        return YX_NoncommunityList;
    }

    public void setYX_NoncommunityList(List<BehaviorDetailActiveBean> YX_NoncommunityList) {
        this.YX_NoncommunityList = YX_NoncommunityList;
    }

    public List<BehaviorAwardBean> getYX_AwardList() {
        return YX_AwardList;
    }

    public void setYX_AwardList(List<BehaviorAwardBean> YX_AwardList) {
        this.YX_AwardList = YX_AwardList;
    }
}
