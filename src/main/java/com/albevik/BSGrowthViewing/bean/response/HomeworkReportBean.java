/*
 * Holds a homework report: a class and a course, each by id and name, an int amount, the finished
 * (Ywc) and unfinished (Wwc) counts, and a list of CourseClassReportBean entries. Each member only
 * stores or returns a value; nothing is computed from the counts.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * 作业报告: counts of finished (Ywc) and unfinished (Wwc) work, and the classes with their courses.
 * Handed to HomeworkReportFragment in a Bundle, hence Serializable.
 */
public class HomeworkReportBean implements Serializable {

    private String ClassId;
    private String ClassName;
    private String CourseId;
    private String CourseName;
    /**
     * The bean does not tie Amount to YwcCount plus WwcCount; each is kept as given and is 0 when
     * absent.
     */
    private int Amount;
    private int YwcCount;
    private int WwcCount;
    /**
     * When this bean goes through Java serialization, this list and each CourseClassReportBean in
     * it must be serializable at run time.
     */
    private List<CourseClassReportBean> OrgCourseList;

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String ClassId) {
        this.ClassId = ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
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

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int Amount) {
        this.Amount = Amount;
    }

    public int getYwcCount() {
        return YwcCount;
    }

    public void setYwcCount(int YwcCount) {
        this.YwcCount = YwcCount;
    }

    public int getWwcCount() {
        return WwcCount;
    }

    public void setWwcCount(int WwcCount) {
        this.WwcCount = WwcCount;
    }

    public List<CourseClassReportBean> getOrgCourseList() {
        return OrgCourseList;
    }

    public void setOrgCourseList(List<CourseClassReportBean> OrgCourseList) {
        this.OrgCourseList = OrgCourseList;
    }
}
