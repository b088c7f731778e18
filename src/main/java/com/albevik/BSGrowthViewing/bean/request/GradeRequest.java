/*
 * One request shape serves two lookups. Listing grades uses the term plus NodeType and
 * AreaOrSchoolId. Score queries also set ExaminationsId, GradeId and CourseId, and these stay null
 * for a plain grade listing.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 年级请求，NodeType 为节点类型（如 "school"）；成绩查询时带考试（ExaminationsId）、年级和课程
 */
public class GradeRequest extends BaseRequest {

    private String TermId;
    /**
     * For example, NodeType "school" pairs with a school id in AreaOrSchoolId; the string is not
     * checked against any known set of types.
     */
    private String NodeType;
    private String AreaOrSchoolId;
    private String ExaminationsId;
    private String GradeId;
    private String CourseId;

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getNodeType() {
        return NodeType;
    }

    public void setNodeType(String nodeType) {
        NodeType = nodeType;
    }

    public String getAreaOrSchoolId() {
        return AreaOrSchoolId;
    }

    public void setAreaOrSchoolId(String areaOrSchoolId) {
        AreaOrSchoolId = areaOrSchoolId;
    }

    public String getExaminationsId() {
        return ExaminationsId;
    }

    public void setExaminationsId(String examinationsId) {
        ExaminationsId = examinationsId;
    }

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }
}
