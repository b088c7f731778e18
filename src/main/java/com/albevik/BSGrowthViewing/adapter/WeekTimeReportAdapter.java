/*
 * Lists weekly duty summaries. Each DutyRecordByWeekList row shows its week number and four
 * counts, each followed by "人". Only the four count cells are registered as click targets, so the
 * host gets child-click events for them and can tell from the view id which count was tapped.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;

import java.util.List;

/**
 * 值周周报adapter
 */
public class WeekTimeReportAdapter extends BaseRecyclerViewAdapter<WeekTimeReportBean.DutyRecordByWeekList,BaseViewHolder>{
    public WeekTimeReportAdapter(List<WeekTimeReportBean.DutyRecordByWeekList> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_weektime_report;
    }

    @Override
    public void convert(BaseViewHolder holder, WeekTimeReportBean.DutyRecordByWeekList data, int position) {
        // Wraps the week number, so week 3 reads "第3周".
        holder.setText(R.id.tv_week,"第"+data.getWeekNo()+"周");
        holder.setText(R.id.tv_weekPeople,data.getDutyTeacherCount()+"人");
        holder.setText(R.id.tv_zhengchang,data.getAttendCount()+"人");
        holder.setText(R.id.tv_chidao,data.getLateCount()+"人");
        holder.setText(R.id.tv_queqin,data.getAbsenceCount()+"人");
        // The week title is not registered, so only the count cells respond to taps.
        holder.addOnClickListener(R.id.tv_weekPeople);
        holder.addOnClickListener(R.id.tv_zhengchang);
        holder.addOnClickListener(R.id.tv_chidao);
        holder.addOnClickListener(R.id.tv_queqin);


    }
}
