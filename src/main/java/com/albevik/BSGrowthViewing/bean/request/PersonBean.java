/*
 * Represents one chosen student: record id, name, gender code, photo string, organization id and
 * name, and a separate StudentId. It implements java.io.Serializable with only String and int
 * fields, so Java serialization can write it as a whole. It can be built empty and filled through
 * setters, or built in one step by the seven-argument constructor.
 */
package com.albevik.BSGrowthViewing.bean.request;

import java.io.Serializable;

/**
 * 选中的人员（学生），在 Bundle 的 "person" 中传递，也作为 ClubDetailRequest.StudentInfoStr 发送
 */
public class PersonBean implements Serializable {

    private String Id;
    private String StudentName;
    private int Gender;
    private String Photograph;
    private String SchoolOrganizationId;
    private String SchoolOrganizationName;
    private String StudentId;

    /**
     * Leaves every String null and Gender at 0 until the setters run.
     */
    public PersonBean() {
    }

    /**
     * Assigns the arguments to the fields in the order they are declared. Since Id and StudentId
     * are both Strings, swapping them at a call site still compiles but stores each in the other's
     * field.
     */
    public PersonBean(String id, String studentName, int gender, String photograph,
                      String schoolOrganizationId, String schoolOrganizationName, String studentId) {
        Id = id;
        StudentName = studentName;
        Gender = gender;
        Photograph = photograph;
        SchoolOrganizationId = schoolOrganizationId;
        SchoolOrganizationName = schoolOrganizationName;
        StudentId = studentId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String photograph) {
        Photograph = photograph;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolOrganizationName() {
        return SchoolOrganizationName;
    }

    public void setSchoolOrganizationName(String schoolOrganizationName) {
        SchoolOrganizationName = schoolOrganizationName;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }
}
