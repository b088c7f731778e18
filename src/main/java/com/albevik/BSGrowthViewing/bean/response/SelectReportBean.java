/*
 * Holds one report line: a member name, an organisation name and a decimal score, each stored and
 * returned as given.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 查询报告的一行: member, class and score.
 */
public class SelectReportBean {

    private String MemberName;
    private String SchoolOrganizationName;
    /**
     * Kept as a double, so a fractional score such as 87.5 survives; it is 0.0 when absent.
     */
    private double Score;

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
