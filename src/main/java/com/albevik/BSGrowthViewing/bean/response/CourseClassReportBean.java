/*
 * Holds a class id and name plus the list of ClassCoure entries under it. The annotations on the
 * first two fields are the only link to other code, so renaming or moving them changes what
 * annotation-driven readers pick up.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;

import java.io.Serializable;
import java.util.List;

/**
 * 作业报告中的一个班级及其课程; the marked fields feed the class/course picker.
 */
public class CourseClassReportBean implements Serializable {

    @CourseIdMark
    private String ClassId;
    @CourseNameMark
    private String ClassName;
    /**
     * CourseList is handed out and replaced as the same list, with no copy and no null check.
     */
    private List<ClassCoure> CourseList;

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

    public List<ClassCoure> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<ClassCoure> CourseList) {
        this.CourseList = CourseList;
    }
}
