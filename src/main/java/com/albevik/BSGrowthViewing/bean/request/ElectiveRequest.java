/*
 * Identifies an elective course by its curricula id, together with the term, school and student
 * ids. The accessors list StudentId first, unlike the fields; this order has no effect at run
 * time.
 */
package com.albevik.BSGrowthViewing.bean.request;

/**
 * 选修课请求
 */
public class ElectiveRequest extends BaseRequest {

    /**
     * Each of these ids is a separate string that stays null until set.
     */
    private String CurriculaId;
    private String TermId;
    private String SchoolId;
    private String StudentId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getCurriculaId() {
        return CurriculaId;
    }

    public void setCurriculaId(String curriculaId) {
        CurriculaId = curriculaId;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
