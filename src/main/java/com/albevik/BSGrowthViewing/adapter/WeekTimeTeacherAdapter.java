/*
 * Per-teacher weekly duty rows: the teacher's name plus the normal, late and absent counts shown
 * as bare numbers. The three count cells are click targets for the host's child-click handling,
 * and the name is not.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;

import java.util.List;

/**老师的值周周报adapter
 */
public class WeekTimeTeacherAdapter extends BaseRecyclerViewAdapter<WeekTimeReportBean.DutyRecordByTeacherList,BaseViewHolder>{


    public WeekTimeTeacherAdapter(List<WeekTimeReportBean.DutyRecordByTeacherList> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_weektime_teacher;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimeReportBean.DutyRecordByTeacherList data, int position) {
        holder.setText(R.id.tv_name,data.getTeacherName());
        // Concatenating with "" turns each numeric count into text before it is set.
        holder.setText(R.id.tv_zhengchang,""+data.getAttendCount());
        holder.setText(R.id.tv_chidao,""+data.getLateCount());
        holder.setText(R.id.tv_queqin,""+data.getAbsenceCount());
        // Registering the counts lets the host tell from the clicked view id which of the three
        // was tapped.
        holder.addOnClickListener(R.id.tv_zhengchang);
        holder.addOnClickListener(R.id.tv_chidao);
        holder.addOnClickListener(R.id.tv_queqin);
    }
}
