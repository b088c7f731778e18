/*
 * Holds four integer counts about classes and the students in them. They are exposed both as
 * public fields and through getters and setters that read and write those same fields without any
 * checks.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;

public class NonClubDetailBean extends BaseBean implements Serializable {

    /**
     * The fields are public, so code can change them directly without going through the setters.
     * The setters add no validation, so both routes give the same result. Each count starts at 0.
     */
    public int ClassTotalQuantity;
    public int ClassMyEvaluationCount;
    public int ClassStudnetTotalQuantity;
    public int ClassStudnetMyEvaluationCount;

    public int getClassTotalQuantity() {
        return ClassTotalQuantity;
    }

    public void setClassTotalQuantity(int classTotalQuantity) {
        ClassTotalQuantity = classTotalQuantity;
    }

    public int getClassMyEvaluationCount() {
        return ClassMyEvaluationCount;
    }

    public void setClassMyEvaluationCount(int classMyEvaluationCount) {
        ClassMyEvaluationCount = classMyEvaluationCount;
    }

    public int getClassStudnetTotalQuantity() {
        return ClassStudnetTotalQuantity;
    }

    public void setClassStudnetTotalQuantity(int classStudnetTotalQuantity) {
        ClassStudnetTotalQuantity = classStudnetTotalQuantity;
    }

    public int getClassStudnetMyEvaluationCount() {
        return ClassStudnetMyEvaluationCount;
    }

    public void setClassStudnetMyEvaluationCount(int classStudnetMyEvaluationCount) {
        ClassStudnetMyEvaluationCount = classStudnetMyEvaluationCount;
    }
}
