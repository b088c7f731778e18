/*
 * Holds one student's record ids, name, organization and school ids, a Photograph string and a
 * score, each behind a plain getter and setter.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class SchoolyardStudentBean {

    /**
     * Fields have no access modifier, so classes in this package can write them directly; Id and
     * StudentId are separate fields and nothing here keeps them in step.
     */
    String Id;
    String StudentId;
    String StudentName;
    String SchoolOrganizationId;
    String SchoolId;
    String Photograph;
    /**
     * A double that reads 0.0 when never set.
     */
    double Score;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String studentId) {
        StudentId = studentId;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String photograph) {
        Photograph = photograph;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }


}
