/*
 * Holds student, teacher, school and term ids for a request built on BaseRequest. All four are
 * private Strings with matching accessors, and any left unset stay null.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class MineRequest extends BaseRequest {
    private String StudentId;
    private String TeacherId;

    private String SchoolId;
    private String TermId;

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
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
