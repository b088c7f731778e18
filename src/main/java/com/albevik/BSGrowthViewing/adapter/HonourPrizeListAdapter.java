/*
 * Lists honour prizes, one row per HonourPrizeBean showing the value of getWdName.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.HonourPrizeBean;

import java.util.List;

/**
 * <p>
 *     荣誉奖项列表：每行一个奖项名称
 * </p>
 */
public class HonourPrizeListAdapter extends BaseRecyclerViewAdapter<HonourPrizeBean, BaseViewHolder> {

    public HonourPrizeListAdapter(List<HonourPrizeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_honour_prize;
    }

    @Override
    public void convert(BaseViewHolder holder, HonourPrizeBean item, int position) {
        // The row text is whatever getWdName returns.
        holder.setText(R.id.tv_name, item.getWdName());
    }
}
