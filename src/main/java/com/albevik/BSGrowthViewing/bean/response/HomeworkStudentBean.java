/*
 * Holds one student's status under a homework: the record id, the student's id and name, an
 * organisation id and an int assignment status. Each member only stores or returns its field.
 */
package com.albevik.BSGrowthViewing.bean.response;

/**
 * 一项作业下的学生完成情况 (HomeworkApi.getHomeworkStudents): Id is the student's homework record,
 * AssignmentStatus 1 finished, 0 not finished.
 */
public class HomeworkStudentBean {

    private String Id;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    /**
     * Defaults to 0 when absent, which reads the same as not finished. Values other than 0 and 1
     * are stored without complaint.
     */
    private int AssignmentStatus;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String StudentName) {
        this.StudentName = StudentName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int AssignmentStatus) {
        this.AssignmentStatus = AssignmentStatus;
    }
}
