/*
 * Wraps a single StudentInfo value in a request object that inherits everything else from
 * BaseRequest.
 */
package com.albevik.BSGrowthViewing.bean.request;

public class StudentRequest extends BaseRequest {
    StudentInfo StudentInfo;

    public StudentInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfo studentInfo) {
        StudentInfo = studentInfo;
    }
}
