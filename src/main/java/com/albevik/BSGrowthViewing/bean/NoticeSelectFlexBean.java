/*
 * Course entry used as a selectable picker item, labelled by its course name, with a selected flag
 * and a sum count. It inherits the BaseBean envelope fields and LitePal storage, and it is
 * Serializable.
 */
package com.albevik.BSGrowthViewing.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;

/**
 * Extending BaseBean without a type argument leaves the inherited Target typed as Object.
 */
public class NoticeSelectFlexBean extends BaseBean implements IPickerViewData, Serializable {

    /**
     * Only the name, the selection and the sum are set; every other field keeps its default of
     * null or 0.
     */
    public NoticeSelectFlexBean(String CourseName, boolean select, int sum) {
        this.CourseName = CourseName;
        this.select = select;
        this.sum = sum;
    }

    public NoticeSelectFlexBean() {
    }
    private boolean select;
    private int sum;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String getPickerViewText() {
        // Returns null for an instance built with the no-argument constructor when no name has
        // been set.
        return CourseName;
    }

    /**
     * These fields are declared after the methods but are still ordinary instance fields; their
     * names are the JSON keys Gson uses.
     */
    String Id;
    String CourseId;
    String CourseName;
    String ExaminationsId;
    int MultiSchoolType;
    int GradeHierarchy;
    int CourseOrderNumer;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getCourseId() {
        return CourseId;
    }

    public void setCourseId(String courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getExaminationsId() {
        return ExaminationsId;
    }

    public void setExaminationsId(String examinationsId) {
        ExaminationsId = examinationsId;
    }

    public int getMultiSchoolType() {
        return MultiSchoolType;
    }

    public void setMultiSchoolType(int multiSchoolType) {
        MultiSchoolType = multiSchoolType;
    }

    public int getGradeHierarchy() {
        return GradeHierarchy;
    }

    public void setGradeHierarchy(int gradeHierarchy) {
        GradeHierarchy = gradeHierarchy;
    }

    public int getCourseOrderNumer() {
        return CourseOrderNumer;
    }

    public void setCourseOrderNumer(int courseOrderNumer) {
        CourseOrderNumer = courseOrderNumer;
    }
}
