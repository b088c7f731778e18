package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;

import java.util.List;

/**
 * One row per IndexBean, labelled with its ZBMC field.
 */
public class FirstIndexAdapter extends BaseRecyclerViewAdapter<IndexBean, BaseViewHolder> {
    public FirstIndexAdapter(List<IndexBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_first_index;
    }

    @Override
    public void convert(BaseViewHolder holder, IndexBean item, int position) {
        holder.setText(R.id.tv_index, item.getZBMC());
    }
}
