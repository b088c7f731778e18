/*
 * Lists students with four evaluation counts and a total in a shared layout. The mutual-evaluation
 * count is always filled in, but it is shown only when the mode passed to the constructor is 1.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudiesEvaluateStudentBean;

import java.util.List;

/**
 * 学生评价列表
 */
public class StudiesEvaluateStudentListAdapter extends BaseRecyclerViewAdapter<StudiesEvaluateStudentBean, BaseViewHolder> {

    //为1时显示互评数
    int mode;

    public StudiesEvaluateStudentListAdapter(List<StudiesEvaluateStudentBean> mList,int mode) {
        super(mList);
        this.mode=mode;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_autonomous_management;
    }

    @Override
    public void convert(BaseViewHolder holder, StudiesEvaluateStudentBean item, int position) {
        holder.setText(R.id.item_autonomous_management_name, item.getXM());
        holder.setText(R.id.item_autonomous_management_own, item.getClassTeacherCount()+"");
        holder.setText(R.id.item_autonomous_management_class, item.getStudentCount()+"");
        holder.setText(R.id.item_autonomous_management_school, item.getStudentMutualCount()+"");
        // Any mode other than 1 hides this column, while its text is still set.
        holder.setVisible(R.id.item_autonomous_management_school, mode==1);
        holder.setText(R.id.item_autonomous_management_score, item.getTotalCount()+"");
    }
}
