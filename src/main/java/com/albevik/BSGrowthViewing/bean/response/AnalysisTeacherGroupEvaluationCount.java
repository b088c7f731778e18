/*
 * Holds a list of teacher groups in GroupX and a list of integer counts in GroupCountY. The two
 * are separate lists, and nothing here keeps their lengths equal or their order aligned.
 */
package com.albevik.BSGrowthViewing.bean.response;

import java.util.List;

public class AnalysisTeacherGroupEvaluationCount {
    public List<AnalysisTeacherGroup> GroupX;
    public List<Integer> GroupCountY;

    public List<AnalysisTeacherGroup> getGroupX() {
        return GroupX;
    }

    public void setGroupX(List<AnalysisTeacherGroup> groupX) {
        GroupX = groupX;
    }

    public List<Integer> getGroupCountY() {
        return GroupCountY;
    }

    public void setGroupCountY(List<Integer> groupCountY) {
        GroupCountY = groupCountY;
    }
}
