/*
 * Carries the activity id and member type for a paged student list; the page itself comes from the
 * inherited PagerInfo.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 活动学生列表请求（分页）
 */
public class ActivityStudentRequest extends BaseRequest {

    private String ActivityId;
    /**
     * This is an int, so an unset member type reads 0.
     */
    private int MemberType;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }
}
