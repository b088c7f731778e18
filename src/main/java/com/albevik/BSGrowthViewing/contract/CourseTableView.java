/*
 * Declares a view that draws a course table from two string lists and a list of lists of course
 * entries. It can also show error text.
 */
package com.albevik.BSGrowthViewing.contract;

import com.alnora.baselibrary.base.BaseView;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.listener.ActionListener;

import java.util.List;

public interface CourseTableView extends BaseView, ActionListener {
    void showError(String msg);

    /**
     * 展示课程表信息
     * @param rawList
     * @param columnList
     * @param courseList
     */
    void showCourseTable(List<String> rawList, List<String> columnList, List<List<CourseTableBean>> courseList);
}
