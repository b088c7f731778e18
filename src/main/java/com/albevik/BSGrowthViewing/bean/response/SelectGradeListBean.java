/*
 * Holds a grade's id and name and serves as a picker entry. getPickerViewText returns GradeName,
 * so the picker shows the grade name.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 参加某次考试的年级 (GradeApi.loadSelectGrades); a picker entry showing GradeName.
 */
public class SelectGradeListBean implements IPickerViewData {

    private String GradeId;
    private String GradeName;

    public String getGradeId() {
        return GradeId;
    }

    public void setGradeId(String gradeId) {
        GradeId = gradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    @Override
    public String getPickerViewText() {
        // Returns null when GradeName was never set.
        return GradeName;
    }
}
