/*
 * Gathers many optional ids for one request type on top of BaseRequest: term, course, school,
 * organization, teacher, student, class and exam, a generic Id, a teacher name and a permission
 * type. Each field has its own getter and setter, so a caller fills only what a given call needs.
 * Everything else stays null, or 0 for PermissionType.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class MyAidesRequest extends BaseRequest {

    private String TermId;
    private String CourseId;
    String SchoolId;
    String SchoolOrganizationId;
    String TeacherId;
    private String StudentId;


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

    /**
     * An int code that stays 0 when never set. This class defines no range for it.
     */
    int PermissionType;



    public String getTermId() {
        return TermId;
    }

    public void setTermId(String termId) {
        TermId = termId;
    }

    public int getPermissionType() {
        return PermissionType;
    }

    public void setPermissionType(int permissionType) {
        PermissionType = permissionType;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    /**
     * Declared here, away from its accessors at the end. Fields and accessors are spread through
     * the class rather than grouped.
     */
    private String Id;

    private String ClassId;
    /**
     * A single String beside the single StudentId, so several students travel in one value. This
     * class does not check that value's format.
     */
    private String StudentIds;

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    private String TeacherName;

    public String getStudentIds() {
        return StudentIds;
    }

    public void setStudentIds(String studentIds) {
        StudentIds = studentIds;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getExamId() {
        return ExamId;
    }

    public void setExamId(String examId) {
        ExamId = examId;
    }

    private String ExamId;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }
}
