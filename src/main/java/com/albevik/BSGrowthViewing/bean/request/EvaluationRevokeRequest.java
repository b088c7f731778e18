/*
 * Names the evaluation to revoke by its Id, together with a user's id and name and the activity,
 * class and term involved.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 撤销评价请求
 */
public class EvaluationRevokeRequest extends BaseRequest {

    /**
     * Id and ActivityId are separate fields, and each is set on its own.
     */
    private String Id;
    private String UserId;
    /**
     * The user's name is sent alongside UserId; nothing here checks that the two belong to the
     * same user.
     */
    private String UserName;
    private String ActivityId;
    private String ClassId;
    private String TermId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
