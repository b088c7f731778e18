/*
 * Holds the selection for a report query on top of BaseRequest. It carries an activity type and
 * id, an item id, a term, an organisation code, begin and end times and a member type.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class SelectReportRequest extends BaseRequest {

    /**
     * ActivityType and MemberType default to 0 when never set.
     */
    int ActivityType;
    String ItemId;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getItemId() {
        return ItemId;
    }

    public void setItemId(String itemId) {
        ItemId = itemId;
    }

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

    public String getOrgCode() {
        return OrgCode;
    }

    public void setOrgCode(String orgCode) {
        OrgCode = orgCode;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getMemberType() {
        return MemberType;
    }

    public void setMemberType(int memberType) {
        MemberType = memberType;
    }

    /**
     * These fields sit after the accessors, which has no effect. BeginTime and EndTime are
     * Strings, so neither their format nor their order is checked here.
     */
    String  ActivityId;
    String  TermId;
    String  OrgCode;
    String  BeginTime;
    String  EndTime;
    int     MemberType;
}
