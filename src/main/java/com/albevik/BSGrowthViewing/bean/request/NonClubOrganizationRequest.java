/*
 * Holds an activity id, a school id and a multi-school type code for a request built on
 * BaseRequest. All three are private and reached through plain getter and setter pairs, with null
 * or 0 as the unset values.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class NonClubOrganizationRequest extends BaseRequest{
    private String ActivityId;
    private String SchoolId;
    private int MultiSchoolType;

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }
}
