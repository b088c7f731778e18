/*
 * One ranking row that pairs a teacher name with a rank and a total count, both primitive ints,
 * each with a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 评价分析中一位教师的排名与评价次数.
 */
public class AnalysisEvaluationDetailBean {

    /**
     * Rank is stored as given; nothing here derives it from TotalCount or checks that ranks are
     * unique.
     */
    private int Rank;
    private String TeacherName;
    private int TotalCount;

    public int getRank() {
        return Rank;
    }

    public void setRank(int Rank) {
        this.Rank = Rank;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }
}
