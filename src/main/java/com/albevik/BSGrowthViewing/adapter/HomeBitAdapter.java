/*
 * Lists the parent home page's messages, one row per FeatureRoot with its title and its creation
 * time formatted by DateUtils.formatDateTime.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FeatureRoot;

import java.util.List;

/**
 * <p>
 *     首页（家长）底部的消息列表
 * </p>
 */
public class HomeBitAdapter extends BaseRecyclerViewAdapter<FeatureRoot, BaseViewHolder> {

    public HomeBitAdapter(List<FeatureRoot> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_bit;
    }

    @Override
    public void convert(BaseViewHolder holder, FeatureRoot item, int position) {
        holder.setText(R.id.item_home_bit_title, item.getTitle());
        // The time shown is the record's creation time, passed through DateUtils.formatDateTime.
        holder.setText(R.id.item_home_bit_time, DateUtils.formatDateTime(item.getCreateTime()));
    }
}
