/*
 * Shows each MineFunctionBean as one row of the same layout. The row gets the bean's icon resource
 * and title, and its isSpace flag shows or hides the spacer view. The list passed to the
 * constructor goes straight to the base adapter.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.MineFunctionBean;

import java.util.List;

/**
 * <p>
 *     “我的”页面功能列表：图标和名称，一组的最后一项下方留出间隔
 * </p>
 */
public class MinefunctionAdapter extends BaseRecyclerViewAdapter<MineFunctionBean, BaseViewHolder> {

    public MinefunctionAdapter(List<MineFunctionBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        // viewType is ignored, so every row inflates item_mine_function.
        return R.layout.item_mine_function;
    }

    @Override
    public void convert(BaseViewHolder holder, MineFunctionBean item, int position) {
        holder.setImageResource(R.id.iv_icon, item.getIcon());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setVisible(R.id.view_space, item.isSpace());
    }
}
