/*
 * Top-level report object gathering three comment entries, a score block, plan text, a growth
 * list, homework rate info, a star count and read and sport duration blocks. It has no parser of
 * its own; as its SerializedName annotations show, Gson fills it, and each section whose key is
 * absent stays null, or 0 for StudentStar.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrowthReportRoot {
    /**
     * Field names double as JSON keys, e.g. TeacherComment, since only the read and sport fields
     * carry SerializedName overrides.
     */
    GrowthReportCommentContent TeacherComment;

    public GrowthReportCommentContent getTeacherComment() {
        return TeacherComment;
    }

    public void setTeacherComment(GrowthReportCommentContent teacherComment) {
        TeacherComment = teacherComment;
    }

    GrowthReportCommentContent StudentComment;
    GrowthReportCommentContent OwnComment;

    GrowthReportBean QYScoreResult;
    String GrowthPlanContent;

    GrowthReportHomewordInfo StudentCompleteAssignmentRateInfo;

    int StudentStar;

    public int getStudentStar() {
        return StudentStar;
    }

    public void setStudentStar(int studentStar) {
        StudentStar = studentStar;
    }

    public GrowthReportCommentContent getStudentComment() {
        return StudentComment;
    }

    public void setStudentComment(GrowthReportCommentContent studentComment) {
        StudentComment = studentComment;
    }

    public GrowthReportCommentContent getOwnComment() {
        return OwnComment;
    }

    public void setOwnComment(GrowthReportCommentContent ownComment) {
        OwnComment = ownComment;
    }

    public GrowthReportBean getQYScoreResult() {
        return QYScoreResult;
    }

    public void setQYScoreResult(GrowthReportBean QYScoreResult) {
        this.QYScoreResult = QYScoreResult;
    }

    public String getGrowthPlanContent() {
        return GrowthPlanContent;
    }

    public void setGrowthPlanContent(String growthPlanContent) {
        GrowthPlanContent = growthPlanContent;
    }

    /**
     * Gson builds this from a JSON array using the declared element type, giving GrowthPlanData
     * items; an absent key leaves null rather than an empty list.
     */
    List<GrowthPlanData> StudentGrowthList;

    public List<GrowthPlanData> getStudentGrowthList() {
        return StudentGrowthList;
    }

    public void setStudentGrowthList(List<GrowthPlanData> studentGrowthList) {
        StudentGrowthList = studentGrowthList;
    }

    public GrowthReportHomewordInfo getStudentCompleteAssignmentRateInfo() {
        return StudentCompleteAssignmentRateInfo;
    }

    public void setStudentCompleteAssignmentRateInfo(GrowthReportHomewordInfo studentCompleteAssignmentRateInfo) {
        StudentCompleteAssignmentRateInfo = studentCompleteAssignmentRateInfo;
    }
    /**阅读信息*/
    @SerializedName("StudentStudyingTotalDuration")
    ReportReadAndSportBean readBean;

    /**
     * Returns the block Gson reads from the StudentStudyingTotalDuration key, not from a key named
     * readBean.
     */
    public ReportReadAndSportBean getReadBean() {
        return readBean;
    }

    public void setReadBean(ReportReadAndSportBean readBean) {
        this.readBean = readBean;
    }

    /**
     * Returns the block read from the StudentSportTotalDuration key through the SerializedName on
     * sportBean.
     */
    public ReportReadAndSportBean getSportBean() {
        return sportBean;
    }

    public void setSportBean(ReportReadAndSportBean sportBean) {
        this.sportBean = sportBean;
    }

    /**运动信息*/
    @SerializedName("StudentSportTotalDuration")
    ReportReadAndSportBean sportBean;


}
