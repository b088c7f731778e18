/*
 * Lists homework report details. Each row shows class and course separated by tabs, the content,
 * the formatted creation time, and finished and unfinished counts.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportDetailBean;

import java.util.List;

/**
 * <p>
 *     作业报告明细：每份作业的班级、课程、内容、布置时间和完成人数
 * </p>
 */
public class HomeworkReportDetailAdapter extends BaseRecyclerViewAdapter<HomeworkReportDetailBean, BaseViewHolder> {

    public HomeworkReportDetailAdapter(List<HomeworkReportDetailBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_homework_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, HomeworkReportDetailBean item, int position) {
        holder.setText(R.id.tv_course, item.getClassName() + "\t\t" + item.getCourseName());
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime()));
        // Counts of 28 and 2 give 已完成28人\t\t未完成2人.
        holder.setText(R.id.tv_count, "已完成" + item.getYwcCount() + "人\t\t未完成" + item.getWwcCount() + "人");
    }
}
