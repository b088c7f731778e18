package com.albevik.BSGrowthViewing.bean.request;

/**
 * 年级请求，NodeType 为节点类型（如 "school"）
 */
public class GradeRequest extends BaseRequest {

    private String TermId;
    private String NodeType;
    private String AreaOrSchoolId;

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
}
