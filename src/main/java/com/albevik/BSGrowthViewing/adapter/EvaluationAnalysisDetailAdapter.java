/*
 * Shows one ranking row per analysis entry, with the rank, the teacher name and a total count,
 * using a single row layout.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.AnalysisEvaluationDetailBean;

import java.util.List;

public class EvaluationAnalysisDetailAdapter extends BaseRecyclerViewAdapter<AnalysisEvaluationDetailBean, BaseViewHolder> {
    public EvaluationAnalysisDetailAdapter(List<AnalysisEvaluationDetailBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_analysis;
    }

    @Override
    public void convert(BaseViewHolder holder, AnalysisEvaluationDetailBean item, int position) {
        // Concatenating with an empty string turns the number into its decimal text, e.g. rank 3
        // becomes "3".
        holder.setText(R.id.item_evaluation_analysis_number, item.getRank() + "");
        holder.setText(R.id.item_evaluation_analysis_name, item.getTeacherName());
        // The total count is converted to text the same way.
        holder.setText(R.id.item_evaluation_analysis_count, item.getTotalCount() + "");

    }
}
