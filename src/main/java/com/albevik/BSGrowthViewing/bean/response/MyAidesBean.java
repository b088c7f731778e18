/*
 * Describes one granted permission: the teacher's id, a course's id and name, an int permission
 * type, and nested teacher and student information. The nested TeacherInfoBean holds only the
 * teacher's XM string, while StudentInfo comes from the request package.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.request.StudentInfo;

/**
 * 班级小助手: a teacher's permission (PermissionType) given to a student for a course.
 */
public class MyAidesBean {

    private String TeacherId;
    private String CourseId;
    private String CourseName;
    /**
     * Not checked against any set of values; it is 0 when absent.
     */
    private int PermissionType;
    /**
     * Nested objects are null when absent, so reading getTeacherInfo().getXM() needs a null check
     * first.
     */
    private TeacherInfoBean TeacherInfo;
    private StudentInfo StudentInfo;

    public String getTeacherId() {
        return TeacherId;
    }

    public void setTeacherId(String TeacherId) {
        this.TeacherId = TeacherId;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getPermissionType() {
        return PermissionType;
    }

    public void setPermissionType(int PermissionType) {
        this.PermissionType = PermissionType;
    }

    public TeacherInfoBean getTeacherInfo() {
        return TeacherInfo;
    }

    public void setTeacherInfo(TeacherInfoBean TeacherInfo) {
        this.TeacherInfo = TeacherInfo;
    }

    public StudentInfo getStudentInfo() {
        return StudentInfo;
    }

    public void setStudentInfo(StudentInfo StudentInfo) {
        this.StudentInfo = StudentInfo;
    }

    /**
     * 授权的教师.
     */
    public static class TeacherInfoBean {

        private String XM;

        public String getXM() {
            return XM;
        }

        public void setXM(String XM) {
            this.XM = XM;
        }
    }
}
