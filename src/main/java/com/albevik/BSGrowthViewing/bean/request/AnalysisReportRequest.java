/*
 * Scopes an evaluation analysis report by grade, school and term, using three string ids that stay
 * null until set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 评价分析报表请求
 */
public class AnalysisReportRequest extends BaseRequest {

    private String GradeId;
    private String SchoolId;
    private String TermId;

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }
}
