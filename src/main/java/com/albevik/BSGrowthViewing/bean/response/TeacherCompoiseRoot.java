/*
 * Wraps two lists from one JSON response, TeacherCompoiseBean entries and per-class
 * TeacherCompoiseData; it has no parse helper of its own.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class TeacherCompoiseRoot {

    /**
     * Package-private fields are still bound by Gson under their exact names.
     */
    List<TeacherCompoiseBean> MonthlyFocusList;
    List<TeacherCompoiseData> ClassDataList;

    public List<TeacherCompoiseBean> getMonthlyFocusList() {
        return MonthlyFocusList;
    }

    public void setMonthlyFocusList(List<TeacherCompoiseBean> monthlyFocusList) {
        MonthlyFocusList = monthlyFocusList;
    }

    public List<TeacherCompoiseData> getClassDataList() {
        return ClassDataList;
    }

    public void setClassDataList(List<TeacherCompoiseData> classDataList) {
        ClassDataList = classDataList;
    }
}
