/*
 * Holds one student's result for a theme activity index: a score, a sum score, a class ranking, a
 * delete flag, and a nested Student with that student's number, name and organization. It has no
 * base class and no parser of its own. No method here computes SumScore or ClassRanking from
 * Score; all three are stored as set.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class ThemeReportBean {

    private String Id;
    private String CreateUserId;
    private String CreateUserName;
    private String CreateTime;
    private String TermId;
    private String SchoolId;
    private String ActivityId;
    private String IndexId;
    /**
     * Score and SumScore are separate doubles; nothing here keeps SumScore equal to any total of
     * Score values.
     */
    private double Score;
    /**
     * StudentId is stored apart from Student.Id, and nothing here keeps the two in step.
     */
    private String StudentId;
    /**
     * IsDelete is an int rather than a boolean, so callers decide what each value means.
     */
    private int IsDelete;
    private double SumScore;
    private int ClassRanking;
    /**
     * This field shares its name with the nested type. Where Student stands as an expression it
     * means the field, so reaching static members of the type needs the qualified form
     * ThemeReportBean.Student, which the accessors use.
     */
    private Student Student;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String CreateUserId) {
        this.CreateUserId = CreateUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String CreateUserName) {
        this.CreateUserName = CreateUserName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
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

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String ActivityId) {
        this.ActivityId = ActivityId;
    }

    public String getIndexId() {
        return IndexId;
    }

    public void setIndexId(String IndexId) {
        this.IndexId = IndexId;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }

    public String getStudentId() {
        return StudentId;
    }

    public void setStudentId(String StudentId) {
        this.StudentId = StudentId;
    }

    public ThemeReportBean.Student getStudent() {
        return Student;
    }

    public void setStudent(ThemeReportBean.Student Student) {
        this.Student = Student;
    }

    /**
     * Declared among the accessors rather than with the other fields, which changes nothing about
     * its behavior. It is set separately from the Student's own SchoolOrganizationId, so the two
     * can differ.
     */
    private String SchoolOrganizationId;

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String schoolOrganizationId) {
        SchoolOrganizationId = schoolOrganizationId;
    }

    public int getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(int isDelete) {
        IsDelete = isDelete;
    }

    public double getSumScore() {
        return SumScore;
    }

    public void setSumScore(double sumScore) {
        SumScore = sumScore;
    }

    public int getClassRanking() {
        return ClassRanking;
    }

    public void setClassRanking(int classRanking) {
        ClassRanking = classRanking;
    }

    /**
     * Static nested class, so a Student can exist without an enclosing ThemeReportBean. It holds
     * only Id, XH, XM and the two organization fields, each behind a getter and setter.
     */
    public static class Student {

        private String Id;
        private String XH;
        private String XM;
        private String SchoolOrganizationId;
        private String SchoolOrganizationName;

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getXH() {
            return XH;
        }

        public void setXH(String XH) {
            this.XH = XH;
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
    }

}
