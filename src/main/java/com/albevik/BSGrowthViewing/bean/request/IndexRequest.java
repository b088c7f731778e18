/*
 * Carries the parameters for an evaluation index query: record, activity, object, teacher, school,
 * parent-code and grade ids as strings, plus an int ActivityType. Each getter and setter reads or
 * assigns its field directly.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价指标请求，ParentCode "0" 表示一级指标
 */
public class IndexRequest extends BaseRequest {

    private String Id;
    /**
     * ActivityType reads 0 until set, like every int field in these beans.
     */
    private int ActivityType;
    private String ActivityId;
    private String ObjectId;
    private String TeacherId;
    private String SchoolId;
    /**
     * ParentCode is a String, so the top-level case must be set as the text "0". Left unset it
     * stays null, which is not the same value.
     */
    private String ParentCode;
    private String GradeId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }
}
