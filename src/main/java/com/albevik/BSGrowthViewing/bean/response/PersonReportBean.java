/*
 * Carries one student's report line: a fractional score, the student and class ids and names, and
 * a value named ZP, exposed through plain getters and setters.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class PersonReportBean {
    /**
     * The fields are package-private, so code in this package can also read them directly. Score
     * is a double and is 0.0 until it is set.
     */
    double Score;
    String ZP;
    String StudentId;
    String StudentName;
    String ClassId;
    String ClassName;

    public String getZP() {
        return ZP;
    }

    public void setZP(String ZP) {
        this.ZP = ZP;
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

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double score) {
        Score = score;
    }
}
