/*
 * Holds the filters for a teacher report query: school, term, grade, teacher, class and a
 * begin/end time range, all kept as plain Strings with getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class TeacherReportRequest extends BaseRequest {
    String SchoolId;
    String TermId;
    String GradeId;
    String TeacherId;
    String ClassId;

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

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String teacherId) {
        TeacherId = teacherId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    /**
     * These fields are declared after their accessors, which Java permits. The times are Strings,
     * so no date format and no begin-before-end order is enforced here.
     */
    String BeginTime;
    String EndTime;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }
}
