/*
 * Shows each behavior item as one text line built from its name, two tabs, its score and the 分
 * suffix.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorBean;

import java.util.List;

/**
 * <p>
 *     行为文本适配器
 * </p>
 *
 */
public class BehaviorTextAdapter extends BaseRecyclerViewAdapter<BehaviorBean,BaseViewHolder> {
    public BehaviorTextAdapter(List<BehaviorBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_behavior;
    }

    @Override
    public void convert(BaseViewHolder helper, BehaviorBean item, int postion) {
        // For name "Reading" and score 3 the line reads "Reading\t\t3分".
        helper.setText(R.id.item_report_behavior_text,item.getItemName()+"\t\t"+item.getScore()+"分");
    }
}
