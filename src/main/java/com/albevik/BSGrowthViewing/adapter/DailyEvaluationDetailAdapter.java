/*
 * Lists evaluation groups as ranked rows. Each row shows its rank, the group name and its number.
 * Rows are bound in list order, so the order of the list passed in decides the ranking.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;

import java.util.List;

public class DailyEvaluationDetailAdapter extends BaseRecyclerViewAdapter<DailyReportGroupBean,BaseViewHolder> {
    public DailyEvaluationDetailAdapter(List<DailyReportGroupBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_lesson_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, DailyReportGroupBean bean, int position) {
        // The rank is taken from the adapter position, not from the score. The first row shows "1"
        // and the fifth shows "5". The adapter never sorts, so the list must already be ordered.
        holder.setText(R.id.item_ranking, (position+1)+"");
        holder.setText(R.id.item_name,bean.getName());
        // The number is turned into a String by appending "" before it is shown.
        holder.setText(R.id.item_score,bean.getNumber()+"");
    }
}
