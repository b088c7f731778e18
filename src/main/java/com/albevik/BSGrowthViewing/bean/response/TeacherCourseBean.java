/*
 * Holds one teacher-course record that objectFromData parses from JSON with Gson, with a plain
 * getter and setter for each field. Gson matches JSON keys to field names exactly and
 * case-sensitively, so capitalized names such as KCMC and AttendCount are also the keys it reads.
 * Through ItemTextProvider the record shows KCMC as its display text, while getItemId hands out
 * Id.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

public class TeacherCourseBean implements ItemTextProvider {
    private String Id;
    private String SKJSGH;//教师工号
    private String TeacherName;
    private String SchoolOrganizationId;
    /**
     * Declared as Object, so Gson keeps whatever JSON value arrives in its generic form: a nested
     * object becomes a map, an array a list, a number a Double and a string a String. Callers must
     * check the type before casting.
     */
    private Object ClassInfo;
    private String SKBJ;//任课班级
    private String RKKCH;
    private String KCMC;//课程名称
    /**
     * Typed Object like ClassInfo, so a numeric id comes back as a Double rather than an int or a
     * String.
     */
    private Object TermId;
    private String AreaSchoolId;
    private String AreaSchoolName;
    private String AreaCode;
    /**
     * AttendCount and CourseForEvaluation are ints that stay 0 when their keys are missing, so a 0
     * cannot tell an absent value from a real zero.
     */
    private int AttendCount;//出勤班级数
    private int CourseForEvaluation;//已评教课程数
    private String AttendName;

    /**
     * Builds a new Gson on each call and returns a new instance. Malformed JSON makes Gson throw
     * rather than return a partly filled bean.
     */
    public static TeacherCourseBean objectFromData(String str) {

        return new Gson().fromJson(str, TeacherCourseBean.class);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSKJSGH() {
        return SKJSGH;
    }

    public void setSKJSGH(String SKJSGH) {
        this.SKJSGH = SKJSGH;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String TeacherName) {
        this.TeacherName = TeacherName;
    }

    public String getSchoolOrganizationId() {
        return SchoolOrganizationId;
    }

    public void setSchoolOrganizationId(String SchoolOrganizationId) {
        this.SchoolOrganizationId = SchoolOrganizationId;
    }

    public Object getClassInfo() {
        return ClassInfo;
    }

    public void setClassInfo(Object ClassInfo) {
        this.ClassInfo = ClassInfo;
    }

    public String getSKBJ() {
        return SKBJ;
    }

    public void setSKBJ(String SKBJ) {
        this.SKBJ = SKBJ;
    }

    public String getRKKCH() {
        return RKKCH;
    }

    public void setRKKCH(String RKKCH) {
        this.RKKCH = RKKCH;
    }

    public String getKCMC() {
        return KCMC;
    }

    public void setKCMC(String KCMC) {
        this.KCMC = KCMC;
    }

    public Object getTermId() {
        return TermId;
    }

    public void setTermId(Object TermId) {
        this.TermId = TermId;
    }

    public String getAreaSchoolId() {
        return AreaSchoolId;
    }

    public void setAreaSchoolId(String AreaSchoolId) {
        this.AreaSchoolId = AreaSchoolId;
    }

    public String getAreaSchoolName() {
        return AreaSchoolName;
    }

    public void setAreaSchoolName(String AreaSchoolName) {
        this.AreaSchoolName = AreaSchoolName;
    }

    public String getAreaCode() {
        return AreaCode;
    }

    public void setAreaCode(String AreaCode) {
        this.AreaCode = AreaCode;
    }

    public String getItemId() {
        return Id;
    }

    @Override
    public String getItemText() {
        return KCMC;
    }

    public int getCourseForEvaluation() {
        return CourseForEvaluation;
    }

    public void setCourseForEvaluation(int courseForEvaluation) {
        CourseForEvaluation = courseForEvaluation;
    }

    public String getAttendName() {
        return AttendName;
    }

    public void setAttendName(String attendName) {
        AttendName = attendName;
    }

    public int getAttendCount() {
        return AttendCount;
    }

    public void setAttendCount(int attendCount) {
        AttendCount = attendCount;
    }
}
