/*
 * Holds the sound-mind report result: a total score, a level name and the list of per-index rows,
 * all set and read through plain accessors.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

/**
 * 身心健康报告 (GrowthReportRequester.loadSoundMindReport): the total score of the latest test, its
 * level and one row per index.
 */
public class SoundMindReportRoot {

    /**
     * A primitive double, so an unset total reads as 0.0.
     */
    private double TotalScore;
    private String LevelName;
    /**
     * Null until set; an empty list and a missing list are different states for callers.
     */
    private List<SoundMindReportBean> ReportList;

    public double getTotalScore() {
        return TotalScore;
    }

    public void setTotalScore(double TotalScore) {
        this.TotalScore = TotalScore;
    }

    public String getLevelName() {
        return LevelName;
    }

    public void setLevelName(String LevelName) {
        this.LevelName = LevelName;
    }

    public List<SoundMindReportBean> getReportList() {
        return ReportList;
    }

    public void setReportList(List<SoundMindReportBean> ReportList) {
        this.ReportList = ReportList;
    }
}
