/*
 * Lists club attendance, one row per student. Each row shows name and student number beside three
 * counts, which are labelled in the text as present, absent and leave.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolAttendancesBean;

import java.util.List;

/**
 * 社团考勤，一行：姓名、学号、出勤、缺勤、请假次数
 */
public class AttendanceAdapter extends BaseRecyclerViewAdapter<AfterSchoolAttendancesBean, BaseViewHolder> {

    public AttendanceAdapter(List<AfterSchoolAttendancesBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attendance_report;
    }

    @Override
    public void convert(BaseViewHolder holder, AfterSchoolAttendancesBean item, int position) {
        holder.setText(R.id.item_attendance_report_name, item.getStudentName());
        holder.setText(R.id.item_attendance_report_number, item.getStudentNumber());
        // Each count is appended directly after its label with no separator, so an in-count of 12
        // shows as 出勤12; the next two rows follow the same pattern.
        holder.setText(R.id.item_attendance_report_in, "出勤" + item.getInCount());
        holder.setText(R.id.item_attendance_report_noin, "缺勤" + item.getAbsentCount());
        holder.setText(R.id.item_attendance_report_leave, "请假" + item.getLeaveCount());
    }
}
