/*
 * Looks up evaluation records by record id, user, class, term and activity type.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价记录请求
 */
public class EvaluationRecordRequest extends BaseRequest {

    /**
     * Id and UserId are separate strings, and each one is set on its own.
     */
    private String Id;
    private String UserId;
    private String ClassId;
    private String TermId;
    /**
     * ActivityType is the only int field here, so an unset type reads 0 while the unset ids read
     * null.
     */
    private int ActivityType;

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

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }
}
