/*
 * Holds a term id, a period type, a class id, an index id and an activity type for a moral
 * evaluation report request on top of BaseRequest. It implements Serializable so it can be written
 * with Java serialization, though it has no copy helper of its own.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

public class MoralEvaluationReportRequest extends BaseRequest implements Serializable {

    String TermId;
    /**
     * The int codes stay 0 until they are set. This class defines no allowed values for them.
     */
    int PeriodType;
    String ClassId;
    String IndexId;
    int ActivityType;

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String indexId) {
        IndexId = indexId;
    }

    public String getClassId() {
        return ClassId;
    }

    public int getActivityType() {
        return ActivityType;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public int getPeriodType() {
        return PeriodType;
    }

    public void setPeriodType(int PeriodType) {
        this.PeriodType = PeriodType;
    }


}
