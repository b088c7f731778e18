/*
 * Shows one row per student in the attendance report. Each row holds the name and number from the
 * nested student info, plus three counts turned into text.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceReportBean;

import java.util.List;

/**
 * 学生考勤上报
 */
public class StudentAttendanceReportAdapter extends BaseRecyclerViewAdapter<StudentAttendanceReportBean, BaseViewHolder> {

    public StudentAttendanceReportAdapter(List<StudentAttendanceReportBean> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attendance_report;
    }

    @Override
    public void convert(BaseViewHolder holder, StudentAttendanceReportBean item, int position) {
        // getStudentInfo is called without a null check, so each item must carry its student info
        // or binding throws.
        holder.setText(R.id.item_attendance_report_name, item.getStudentInfo().getName());
        holder.setText(R.id.item_attendance_report_number, item.getStudentInfo().getNumber());
        // Each int count is joined to "" so that setText receives a String; for example, 3 becomes
        // "3".
        holder.setText(R.id.item_attendance_report_in, "" + item.getInSchoolCount());
        holder.setText(R.id.item_attendance_report_noin, "" + item.getNon_InSchoolCount());
        holder.setText(R.id.item_attendance_report_leave, "" + item.getLeaveSchoolCount());
    }
}
