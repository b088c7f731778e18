/*
 * Represents one week's score point, built from JSON through objectFromData or directly with a
 * constructor.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudyReportIndexDataBean {
    private int WeekNo;
    private double Score;

    /**
     * Gson can instantiate the bean through this no-argument constructor.
     */
    public StudyReportIndexDataBean() {}

    /**
     * Score stays 0.0; for example, new StudyReportIndexDataBean(3) gives week 3 with score 0.0.
     */
    public StudyReportIndexDataBean(int weekNo) {
        WeekNo = weekNo;
    }

    public StudyReportIndexDataBean(int weekNo, double score) {
        WeekNo = weekNo;
        Score = score;
    }

    public static StudyReportIndexDataBean objectFromData(String str) {

        return new Gson().fromJson(str, StudyReportIndexDataBean.class);
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
