/*
 * Holds one student's record under a home-school plan: begin, end and record date strings, an int
 * record status and the student's StudentInfo.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.StudentInfo;

/**
 * 家校共育计划下一个学生的记录; RecordStatus 1/2/3.
 */
public class FseListbyActivityBean {

    /**
     * The dates are kept as strings and never parsed here, so comparing or ordering them is left
     * to the caller.
     */
    private String BeginDate;
    private String EndDate;
    private String RecordDate;
    /**
     * Not checked against any range; whatever int is set is returned unchanged, and it is 0 when
     * absent.
     */
    private int RecordStatus;
    private StudentInfo StudentInfo;

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getRecordDate() {
        return RecordDate;
    }

    public void setRecordDate(String RecordDate) {
        this.RecordDate = RecordDate;
    }

    public int getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(int RecordStatus) {
        this.RecordStatus = RecordStatus;
    }

    public StudentInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfo StudentInfo) {
        this.StudentInfo = StudentInfo;
    }
}
