/*
 * Tabulates a class evaluation analysis, one row per bean with teacher name, course name and three
 * counts from the bean shown as text in separate columns. The base adapter calls convert per bound
 * row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ClassEvaluationAnalysisBean;

import java.util.List;

public class ClassEvaluationAnalysisAdapter extends BaseRecyclerViewAdapter<ClassEvaluationAnalysisBean, BaseViewHolder> {
    public ClassEvaluationAnalysisAdapter(List<ClassEvaluationAnalysisBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_evaluation_analysis;
    }

    @Override
    public void convert(BaseViewHolder holder, ClassEvaluationAnalysisBean item, int positon) {
        holder.setText(R.id.item_class_evaluation_analysis_name,item.getTeacherName());
        holder.setText(R.id.item_class_evaluation_analysis_course,item.getCourseName());
        // Concatenating with the empty string turns each int count into text, so a count of 7
        // shows as "7".
        holder.setText(R.id.item_class_evaluation_analysis_punctuality,""+item.getCount());
        holder.setText(R.id.item_class_evaluation_analysis_unpunctuality,""+item.getCount_Delay());
        holder.setText(R.id.item_class_evaluation_analysis_none,""+item.getCount_No());
    }
}
