/*
 * Scopes the growth booth by OrgId, activity, student and term. All four are string ids that stay
 * null until set, and each is set independently.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 成长展台请求
 */
public class GrowthBoothRequest extends BaseRequest {

    private String OrgId;
    private String ActivityId;
    private String StudentId;
    private String TermId;

    public String getOrgId() {
        return OrgId;
    }

    public void setOrgId(String orgId) {
        OrgId = orgId;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
