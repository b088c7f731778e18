/*
 * A course with its id, its name and the classes it covers; implementing IPickerViewData lets the
 * picker library list it, with getPickerViewText giving the label.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 教师任教的课程 (HomeworkApi.getCourses), with the classes the teacher teaches it in; a picker
 * entry showing CourseName.
 */
public class CourseBean implements IPickerViewData {

    private String CourseId;
    private String CourseName;
    /**
     * The list is handed out and replaced as the same object, with no copy; it stays null if never
     * set.
     */
    private List<CourseClassBean> ClassList;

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

    public List<CourseClassBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<CourseClassBean> ClassList) {
        this.ClassList = ClassList;
    }

    @Override
    public String getPickerViewText() {
        // Returns CourseName unchanged, so a null name gives the picker a null label.
        return CourseName;
    }
}
