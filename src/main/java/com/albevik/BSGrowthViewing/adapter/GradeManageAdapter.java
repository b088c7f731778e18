/*
 * Binds grade management entries to rows showing the exam name, a grade hierarchy label and the
 * course names, each as plain text from the entry with no formatting.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.GradeManageBean;

import java.util.List;

public class GradeManageAdapter extends BaseRecyclerViewAdapter<GradeManageBean, BaseViewHolder> {
    public GradeManageAdapter(List<GradeManageBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_grademanage;
    }

    @Override
    public void convert(BaseViewHolder holder, GradeManageBean item, int position) {
        holder.setText(R.id.tv_testName,item.getExamName());
        // The value from getGradeHierarchys1 goes into the team view unchanged.
        holder.setText(R.id.tv_team,item.getGradeHierarchys1());
        holder.setText(R.id.tv_subject,item.getCourseNames());

    }
}
