/*
 * Holds a term id, an activity type and id, and begin and end dates for a moral top request on top
 * of BaseRequest. objectFromData builds instances from JSON.
 */
package com.albevik.BSGrowthViewing.bean.request;

import com.google.gson.Gson;

public class MoralTopRequest extends BaseRequest {

    String TermId;
    int ActivityType;
    private String ActivityId;
    /**
     * Dates are plain Strings. Nothing here parses or checks their format, so whatever the caller
     * sets is passed through unchanged.
     */
    private String BeginDate;
    private String EndDate;


    /**
     * Uses a new Gson on each call and matches JSON keys to the field names as written, private
     * ones included.
     */
    public static MoralTopRequest objectFromData(String str) {

        return new Gson().fromJson(str, MoralTopRequest.class);
    }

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

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }
}
