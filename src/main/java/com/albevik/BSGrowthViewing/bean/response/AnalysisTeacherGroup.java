/*
 * Holds a teacher group's id and name and offers them as item id and item text through
 * ItemTextProvider.
 */
package com.albevik.BSGrowthViewing.bean.response;

import com.albevik.BSGrowthViewing.listener.ItemTextProvider;

import java.io.Serializable;

public class AnalysisTeacherGroup implements ItemTextProvider, Serializable {
    public String TeacherGroupId;
    public String TeacherGroupName;

    public String getTeacherGroupId() {
        return TeacherGroupId;
    }

    public void setTeacherGroupId(String teacherGroupId) {
        TeacherGroupId = teacherGroupId;
    }

    public String getTeacherGroupName() {
        return TeacherGroupName;
    }

    public void setTeacherGroupName(String teacherGroupName) {
        TeacherGroupName = teacherGroupName;
    }

    /**
     * Unlike the evaluation count row, this returns a real id, TeacherGroupId, so items can be
     * told apart by id.
     */
    public String getItemId() {
        return TeacherGroupId;
    }

    @Override
    public String getItemText() {
        return TeacherGroupName;
    }
}
