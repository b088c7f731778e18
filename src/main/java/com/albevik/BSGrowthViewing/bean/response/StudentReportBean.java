/*
 * Holds one student's report entry: an id, a name, a photograph string and a double Score. The
 * fields are public and also have getters and setters, so either path reads the same value.
 */
package com.albevik.BSGrowthViewing.bean.response;

public class StudentReportBean {

    public String StudentId;
    public String StudentName;
    public String Photograph;
    /**
     * Score is a double, so fractional scores such as 87.5 survive parsing.
     */
    public double Score;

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

    public String getPhotograph() {
        return Photograph;
    }

    public void setPhotograph(String Photograph) {
        this.Photograph = Photograph;
    }

    public double getScore() {
        return Score;
    }

    public void setScore(double Score) {
        this.Score = Score;
    }
}
