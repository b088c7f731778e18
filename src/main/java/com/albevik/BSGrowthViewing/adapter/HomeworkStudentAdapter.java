/*
 * Lists each student's completion state for one homework. Status 1 gets the 已完成 label in the
 * chuqin colour, and any other value gets 未完成 in the unComplete colour.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.HomeworkStudentBean;

import java.util.List;

/**
 * <p>
 *     作业检查：一项作业下每名学生的完成情况
 * </p>
 * AssignmentStatus 1 shows "已完成", anything else "未完成"; a tap on the row toggles it (HomeworkDetailFragment).
 */
public class HomeworkStudentAdapter extends BaseRecyclerViewAdapter<HomeworkStudentBean, BaseViewHolder> {

    public HomeworkStudentAdapter(List<HomeworkStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework_check;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkStudentBean item, int position) {
        boolean finished = item.getAssignmentStatus() == 1;
        holder.setText(R.id.tv_name, item.getStudentName());
        holder.setText(R.id.tv_state, finished ? "已完成" : "未完成");
        TextView stateView = holder.getView(R.id.tv_state);
        // Both colours are set explicitly, so a recycled row never keeps the previous student's
        // colour.
        stateView.setTextColor(mContext.getResources().getColor(finished ? R.color.chuqin : R.color.unComplete));
    }
}
