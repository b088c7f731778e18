/*
 * Groups three GrowthReportBeanInfo score entries with a comment string; it has no parser of its
 * own and is filled as a nested value, such as GrowthReportRoot's QYScoreResult.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class GrowthReportBean {
    /**
     * Each info field stays null when its key is absent, so these getters may return null.
     */
    GrowthReportBeanInfo YYScore;

    public GrowthReportBeanInfo getYYScore() {
        return YYScore;
    }

    public void setYYScore(GrowthReportBeanInfo YYScore) {
        this.YYScore = YYScore;
    }

    GrowthReportBeanInfo YQScore;

    public GrowthReportBeanInfo getYQScore() {
        return YQScore;
    }

    public void setYQScore(GrowthReportBeanInfo YQScore) {
        this.YQScore = YQScore;
    }

    GrowthReportBeanInfo YXScore;

    public GrowthReportBeanInfo getYXScore() {
        return YXScore;
    }

    public void setYXScore(GrowthReportBeanInfo YXScore) {
        this.YXScore = YXScore;
    }

    String QYComment;

    public String getQYComment() {
        return QYComment;
    }

    public void setQYComment(String QYComment) {
        this.QYComment = QYComment;
    }
}
