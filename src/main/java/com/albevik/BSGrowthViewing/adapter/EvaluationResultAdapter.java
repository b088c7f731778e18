/*
 * Lists evaluation results in a ranking layout: class name, total score with a unit suffix, object
 * name and a 1-based position number. A type passed at construction decides whether the top badge
 * view is shown on the rows.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationResultBean;

import java.util.List;

public class EvaluationResultAdapter extends BaseRecyclerViewAdapter<EvaluationResultBean, BaseViewHolder> {
    public EvaluationResultAdapter(List<EvaluationResultBean> datas, int type) {
        super(datas);
        this.topType = type;
    }
    /**
     * Only the value 1 shows the top view; any other value hides it on every row.
     */
    int topType;
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_result;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationResultBean item, int position) {
        holder.setText(R.id.item_moral_top_name, item.getClassName());
        holder.setText(R.id.item_moral_top_score, item.getTotalScore() + "分");
        // The rank comes from list position, not from the data, so numbering follows list order as
        // given: position 0 shows 1 and position 4 shows 5.
        holder.setText(R.id.item_moral_number, (position + 1) + "");
        holder.setVisible(R.id.item_moral_top, topType==1);
        holder.setText(R.id.item_moral_top_student, item.getObjectName());
    }
}
