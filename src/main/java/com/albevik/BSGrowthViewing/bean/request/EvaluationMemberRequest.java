/*
 * Lists the members who can be evaluated for one evaluation within a class and term. CourseId is
 * one more string id, and it stays null if the caller leaves it out.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价对象列表请求
 */
public class EvaluationMemberRequest extends BaseRequest {

    private String ClassId;
    private String TermId;
    private String EvaluationId;
    private String CourseId;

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

    public String getEvaluationId() {
        return EvaluationId;
    }

    public void setEvaluationId(String evaluationId) {
        EvaluationId = evaluationId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
}
