package com.albevik.BSGrowthViewing.bean.response;

import com.google.gson.Gson;

import java.util.List;

/**
 * 作业, with the classes it is assigned to. Also sent as the request of the homework calls.
 */
public class HomeworkBean {

    private List<CourseClassBean> ClassAssignmentStateList;

    /**
     * A deep copy through JSON, so the copy shares no list or class entry with this bean.
     */
    public HomeworkBean copy() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(this), HomeworkBean.class);
    }

    public List<CourseClassBean> getClassAssignmentStateList() {
        return ClassAssignmentStateList;
    }

    public void setClassAssignmentStateList(List<CourseClassBean> ClassAssignmentStateList) {
        this.ClassAssignmentStateList = ClassAssignmentStateList;
    }
}
