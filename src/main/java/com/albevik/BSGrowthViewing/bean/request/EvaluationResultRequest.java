/*
 * Asks for evaluation results scoped by activity, object, class, grade, term, activity type and
 * index. Each id is its own string, so any subset can be set and the rest stay null.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价结果请求
 */
public class EvaluationResultRequest extends BaseRequest {

    private String ActivityId;
    private String ObjectId;
    private String ClassId;
    private String GradeId;
    private String TermId;
    /**
     * ActivityType is an int, so it reads 0 when unset and cannot be left out the way the string
     * ids can.
     */
    private int ActivityType;
    private String IndexId;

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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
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

    public String getIndexId() {
        return IndexId;
    }

    /**
     * The setter stores the index id as given; nothing checks that it belongs to the activity
     * named by ActivityId.
     */
    public void setIndexId(String indexId) {
        IndexId = indexId;
    }
}
