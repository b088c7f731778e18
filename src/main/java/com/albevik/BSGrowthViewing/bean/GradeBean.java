/*
 * Grade record holding an id, a name, an intake year and a nested list of classes. Gson fills it
 * from JSON, LitePal can persist it, and list widgets read its id and label through getItemId and
 * getItemText.
 */
package com.albevik.BSGrowthViewing.bean;

import com.google.gson.annotations.SerializedName;
import com.albevik.BSGrowthViewing.annotation.CourseIdMark;
import com.albevik.BSGrowthViewing.annotation.CourseNameMark;
import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 *
 * 年级
 *
 */

public class GradeBean extends DataSupport implements ItemTextProvider {

    /**
     * Written as "gradeId"; when reading, Gson also accepts "Id" or "GradeCode" for the same
     * field.
     */
    @SerializedName(alternate = {"Id","GradeCode"}, value = "gradeId")
    @CourseIdMark
    private String gradeId;
    /**
     * This field has no SerializedName, so it maps to the JSON key "GradeName" exactly.
     */
    @CourseNameMark
    private String GradeName;
    private String MatriculationYear;
    /**
     * The nested ClassBean objects are parsed from the "ClassList" array in the same JSON object.
     */
    private List<ClassBean> ClassList;
    int isAll;
    boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getMatriculationYear() {
        return MatriculationYear;
    }

    public void setMatriculationYear(String matriculationYear) {
        MatriculationYear = matriculationYear;
    }

    public List<ClassBean> getClassList() {
        return ClassList;
    }

    public void setClassList(List<ClassBean> classList) {
        ClassList = classList;
    }

    @Override
    public String toString() {
        return "GradeBean{" +
                "gradeId='" + gradeId + '\'' +
                ", GradeName='" + GradeName + '\'' +
                ", MatriculationYear='" + MatriculationYear + '\'' +
                ", ClassList=" + ClassList +
                ", isAll=" + isAll +
                ", select=" + select +
                '}';
    }

    public String getItemId() {
        return gradeId;
    }

    @Override
    public String getItemText() {
        // The label is null when the JSON had no "GradeName" key.
        return GradeName;
    }
}
