/*
 * Carries the sound-mind summary: three integer scores and an analysis text, plus a nested bean
 * with the term's exercise durations. The outer and nested beans each hold their own
 * AnalysisContent, so the two texts are separate values. Every member is a plain getter and setter
 * pair with no validation.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 身心健康: the three scores, the analysis and the exercise durations (InfoBean).
 */
public class SoundMindBean {

    /**
     * The three scores are primitive ints, so any score that is never set reads as 0 rather than
     * null.
     */
    private int HeightWeightBMIScore;
    private int VitalCapacityScore;
    private int STSZScore;
    /**
     * This is the outer bean's text; InfoBean keeps a second AnalysisContent of its own, and
     * setting one leaves the other unchanged.
     */
    private String AnalysisContent;
    /**
     * Stays null until setInfoBean is called, so callers must check it before reading any
     * duration.
     */
    private StudentTermDurationAPIInfoBean InfoBean;

    public int getHeightWeightBMIScore() {
        return HeightWeightBMIScore;
    }

    public void setHeightWeightBMIScore(int HeightWeightBMIScore) {
        this.HeightWeightBMIScore = HeightWeightBMIScore;
    }

    public int getVitalCapacityScore() {
        return VitalCapacityScore;
    }

    public void setVitalCapacityScore(int VitalCapacityScore) {
        this.VitalCapacityScore = VitalCapacityScore;
    }

    public int getSTSZScore() {
        return STSZScore;
    }

    public void setSTSZScore(int STSZScore) {
        this.STSZScore = STSZScore;
    }

    public String getAnalysisContent() {
        return AnalysisContent;
    }

    public void setAnalysisContent(String AnalysisContent) {
        this.AnalysisContent = AnalysisContent;
    }

    public StudentTermDurationAPIInfoBean getInfoBean() {
        return InfoBean;
    }

    public void setInfoBean(StudentTermDurationAPIInfoBean InfoBean) {
        this.InfoBean = InfoBean;
    }

    /**
     * 本学期运动时长: own, maximum and grade average.
     */
    public static class StudentTermDurationAPIInfoBean {

        /**
         * Duration, MaxDuration and GradeDuration are independent ints. Nothing caps Duration at
         * MaxDuration, and each reads 0 when unset.
         */
        private int Duration;
        private int MaxDuration;
        private int GradeDuration;
        /**
         * The nested bean's own analysis text, separate from SoundMindBean's AnalysisContent.
         */
        private String AnalysisContent;

        public int getDuration() {
            return Duration;
        }

        public void setDuration(int Duration) {
            this.Duration = Duration;
        }

        public int getMaxDuration() {
            return MaxDuration;
        }

        public void setMaxDuration(int MaxDuration) {
            this.MaxDuration = MaxDuration;
        }

        public int getGradeDuration() {
            return GradeDuration;
        }

        public void setGradeDuration(int GradeDuration) {
            this.GradeDuration = GradeDuration;
        }

        public String getAnalysisContent() {
            return AnalysisContent;
        }

        public void setAnalysisContent(String AnalysisContent) {
            this.AnalysisContent = AnalysisContent;
        }
    }
}
