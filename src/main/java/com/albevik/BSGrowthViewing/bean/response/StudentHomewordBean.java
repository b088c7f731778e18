/*
 * Holds one student's homework record parsed from JSON by Gson, linking an assignment, term,
 * school, student, school organization and teacher by id and name. Gson builds the nested
 * SchoolAssignmentInfo as a HomeworkBean from the same JSON, so one objectFromData call fills the
 * whole tree. VerifiedDate and DeadLine are kept as raw strings; nothing here parses them.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

public class StudentHomewordBean {

    private String Id;
    private String AssignmentId;
    /**
     * AssignmentStatus is an int but VerifyStatus is a String. Gson turns a JSON number into text
     * for VerifyStatus. For AssignmentStatus, it accepts a number or a numeric string but throws
     * JsonSyntaxException on other text.
     */
    private int AssignmentStatus;
    private String VerifyStatus;
    private String TermId;
    private String SchoolId;
    private String StudentId;
    private String StudentName;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    /**
     * Verifyer is declared as Object, so Gson fills it with whatever shape the JSON holds: a
     * String, a Double for any number, a Boolean, a List, or a map for an object. Check the type
     * before casting.
     */
    private Object Verifyer;
    private String VerifiedDate;
    private String TeacherId;
    private String TeacherName;
    /**
     * DeadLine is package-private, unlike the other fields, but Gson still fills it by name
     * because its field access does not depend on visibility.
     */
    String DeadLine;

    public static StudentHomewordBean objectFromData(String str) {

        return new Gson().fromJson(str, StudentHomewordBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAssignmentId() {
        return AssignmentId;
    }

    public void setAssignmentId(String AssignmentId) {
        this.AssignmentId = AssignmentId;
    }

    public int getAssignmentStatus() {
        return AssignmentStatus;
    }

    public void setAssignmentStatus(int AssignmentStatus) {
        this.AssignmentStatus = AssignmentStatus;
    }

    public String getVerifyStatus() {
        return VerifyStatus;
    }

    public void setVerifyStatus(String VerifyStatus) {
        this.VerifyStatus = VerifyStatus;
    }

    public String getTermId() {
        return TermId;
    }

    public void setTermId(String TermId) {
        this.TermId = TermId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String SchoolId) {
        this.SchoolId = SchoolId;
    }

    /**
     * Gson builds this nested object from the SchoolAssignmentInfo key; it stays null when that
     * key is absent or null.
     */
    private HomeworkBean SchoolAssignmentInfo;

    public HomeworkBean getSchoolAssignmentInfo() {
        return SchoolAssignmentInfo;
    }

    public void setSchoolAssignmentInfo(HomeworkBean SchoolAssignmentInfo) {
        this.SchoolAssignmentInfo = SchoolAssignmentInfo;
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

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String SchoolOrganizationName) {
        this.SchoolOrganizationName = SchoolOrganizationName;
    }

    public Object getVerifyer() {
        return Verifyer;
    }

    public void setVerifyer(Object Verifyer) {
        this.Verifyer = Verifyer;
    }

    public String getVerifiedDate() {
        return VerifiedDate;
    }

    public void setVerifiedDate(String VerifiedDate) {
        this.VerifiedDate = VerifiedDate;
    }

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getDeadLine() {
        return DeadLine;
    }

    public void setDeadLine(String deadLine) {
        DeadLine = deadLine;
    }
}
