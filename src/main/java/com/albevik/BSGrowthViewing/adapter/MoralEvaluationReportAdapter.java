/*
 * Shows each MoralReportBean as a row with its name, its score, and a multi-line block listing its
 * direct sub-entries. Every score is formatted with "0.##" and followed by 分. The sub-entry block
 * is hidden when there is nothing to list.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MoralReportBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>
 *     德育评价报告：每个指标的名称和得分，子指标列在下方
 * </p>
 */
public class MoralEvaluationReportAdapter extends BaseRecyclerViewAdapter<MoralReportBean, BaseViewHolder> {

    public MoralEvaluationReportAdapter(List<MoralReportBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_moral_evaluation_report;
    }

    @Override
    public void convert(BaseViewHolder holder, MoralReportBean item, int position) {
        // "0.##" keeps at most two decimals and drops trailing zeros: 2.0 shows as 2, 1.50 as 1.5
        // and 3.456 as 3.46.
        DecimalFormat format = new DecimalFormat("0.##");
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_score, format.format(item.getScore()) + "分");
        // 子指标，例如 "守纪 2分\n卫生 1.5分"
        StringBuilder subs = new StringBuilder();
        // A null sub-list leaves the builder empty, so the text becomes "" and the view is hidden
        // below. Only one level of children is read; their own sub-lists are ignored.
        if (item.getSubList() != null) {
            for (MoralReportBean sub : item.getSubList()) {
                // The newline goes before every entry except the first, so the text never ends
                // with an empty line.
                if (subs.length() > 0) {
                    subs.append("\n");
                }
                subs.append(sub.getName()).append(" ").append(format.format(sub.getScore())).append("分");
            }
        }
        holder.setText(R.id.tv_sub, subs.toString());
        // Visible only when at least one sub-entry exists, because each entry appends at least a
        // space and 分.
        holder.setVisible(R.id.tv_sub, subs.length() > 0);
    }
}
