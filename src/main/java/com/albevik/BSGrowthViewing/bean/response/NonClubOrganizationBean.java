/*
 * Describes a grade by code and name and can hold a list of further instances of itself in data,
 * forming a nested tree.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class NonClubOrganizationBean extends BaseBean implements Serializable {


    private String GradeCode;
    private String GradeName;

    /**
     * data is package-private and null until setData runs; getData returns the stored list itself,
     * so changes to that list alter this bean.
     */
    List<NonClubOrganizationBean> data;

    public String getGradeCode() {
        return GradeCode;
    }

    public void setGradeCode(String gradeCode) {
        GradeCode = gradeCode;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public List<NonClubOrganizationBean> getData() {
        return data;
    }

    public void setData(List<NonClubOrganizationBean> data) {
        this.data = data;
    }

}
