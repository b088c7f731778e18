/*
 * Adds school, term and class ids and an EDyId to BaseRequest for a report query; all are Strings
 * that stay null until set.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 分析报告请求
 */

public class StudentReportRequest extends BaseRequest{
    String SchoolId;
    String TermId;
    String ClassId;
    String EDyId;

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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getEDyId() {
        return EDyId;
    }

    /**
     * The parameter is the lower-case eDyId, so the field can be assigned without this.
     */
    public void setEDyId(String eDyId) {
        EDyId = eDyId;
    }
}
