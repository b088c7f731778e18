/*
 * Adds a term id and two int selectors, ActivityType and PeriodType, to BaseRequest for an
 * analysis query.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class SportAndReadAnalyzeRequest extends BaseRequest{

    String TermId;
    /**
     * Both ints read as 0 if their setters are never called.
     */
    int ActivityType;
    int PeriodType;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int periodType) {
        PeriodType = periodType;
    }
}
