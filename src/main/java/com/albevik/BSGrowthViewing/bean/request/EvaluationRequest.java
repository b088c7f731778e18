/*
 * Scopes the evaluation activities requested by school organization, user, term and activity type.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价活动请求，CourseId 仅课堂评价（ActivityType 为 1）时设置
 */
public class EvaluationRequest extends BaseRequest {

    private String SchoolOrganizationId;
    private String UserId;
    /**
     * An unset type reads 0, not the classroom type 1.
     */
    private int ActivityType;
    private String TermId;
    /**
     * For example, a classroom evaluation sends ActivityType 1 together with a course id, and any
     * other type leaves this null. The setter does not enforce this pairing.
     */
    private String CourseId;

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
}
