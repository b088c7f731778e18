/*
 * Binds evaluation record entries to rows of one fixed layout, showing each entry's creation time
 * and its star score as text.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluatRecordBean;

import java.util.List;

public class EvaluatRecordAdapter extends BaseRecyclerViewAdapter<EvaluatRecordBean.ResultListBean, BaseViewHolder> {
    public EvaluatRecordAdapter(List<EvaluatRecordBean.ResultListBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluate_record;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluatRecordBean.ResultListBean item, int position) {
        // The raw creation time goes through the shared date-time formatter instead of being shown
        // as received.
        holder.setText(R.id.tv_time, DateUtils.formatDateTime(item.getCreateTime()));
        // The score is placed between two fixed caption fragments with plain string concatenation,
        // so no number formatting is applied.
        holder.setText(R.id.tv_content, "获得" + item.getScore() + "颗星");
    }
}
