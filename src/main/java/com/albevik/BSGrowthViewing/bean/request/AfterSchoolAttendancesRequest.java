/*
 * Names the after-school activity and the term whose attendance is requested; both ids are strings
 * that stay null until set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 课后活动考勤请求
 */
public class AfterSchoolAttendancesRequest extends BaseRequest {
    private String ActivityId;
    private String TermId;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
