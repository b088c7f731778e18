/*
 * Shows a ranked report list in which each row gives a student's name, school organization, rank
 * and total score.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ThemeReportBean;

import java.util.List;

public class ThemeReportAdapter extends BaseRecyclerViewAdapter<ThemeReportBean, BaseViewHolder> {
    public ThemeReportAdapter(List<ThemeReportBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int vieType) {
        return R.layout.item_select_report;
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeReportBean item, int position) {
        // The separate ranking view in this shared layout is hidden for every row.
        holder.getView(R.id.tv_ranking).setVisibility(View.GONE);
        // tv_rank receives the student's name and tv_name the school organization name.
        holder.setText(R.id.tv_rank, item.getStudent().getXM());
        holder.setText(R.id.tv_name, item.getStudent().getSchoolOrganizationName());
        // The rank is the 1-based list position, so the list must already be in ranking order;
        // position 0 shows 1.
        holder.setText(R.id.tv_class, (position + 1) + "");
        holder.setText(R.id.tv_star, item.getSumScore() + "");
    }
}
