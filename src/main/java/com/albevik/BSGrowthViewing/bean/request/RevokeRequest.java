/*
 * Collects the identifiers for a revoke request on top of BaseRequest: the activity, theme
 * activity and content ids, the class teacher, the member type and the acting user's id and name.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 白水成长 撤销请求
 */

public class RevokeRequest extends BaseRequest{
    private String ActivityId;
    private int MemberType;
    private String UserId;
    /**
     * Ids and ActivityContentIds are single Strings, not lists, so the caller has to combine
     * several ids into one string; nothing here splits or checks them.
     */
    private String Ids;
    private String UserName;
    private String ClassTeacherId;
    private String ThemeActivityId;
    private String ActivityContentIds;
    /**
     * Unlike the private fields above, ActivityType and SCObjectType are package-private, so code
     * in this package can assign them directly; both default to 0.
     */
    int ActivityType;
    int SCObjectType;

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public int getSCObjectType() {
        return SCObjectType;
    }

    public void setSCObjectType(int SCObjectType) {
        // The this. prefix is needed because the parameter shares the field's name; without it the
        // assignment would change only the parameter and leave the field at 0.
        this.SCObjectType = SCObjectType;
    }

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

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getClassTeacherId() {
        return ClassTeacherId;
    }

    public void setClassTeacherId(String classTeacherId) {
        ClassTeacherId = classTeacherId;
    }

    public String getThemeActivityId() {
        return ThemeActivityId;
    }

    public void setThemeActivityId(String themeActivityId) {
        ThemeActivityId = themeActivityId;
    }

    public String getActivityContentIds() {
        return ActivityContentIds;
    }

    public void setActivityContentIds(String activityContentIds) {
        ActivityContentIds = activityContentIds;
    }
}
