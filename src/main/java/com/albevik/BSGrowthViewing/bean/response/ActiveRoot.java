package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;

/**
 * 当前评价活动: its Id is the evaluated object, EvaluationActivityId the activity.
 * Passed between fragments in a Bundle, hence Serializable.
 */
public class ActiveRoot implements Serializable {

    private String Id;
    private String EvaluationActivityId;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getEvaluationActivityId() {
        return EvaluationActivityId;
    }

    public void setEvaluationActivityId(String EvaluationActivityId) {
        this.EvaluationActivityId = EvaluationActivityId;
    }
}
