/*
 * Lists indicator names and highlights a single selected row. The selection is a list index held
 * by the adapter, and setting it redraws every row so the previous highlight is cleared.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;

import java.util.List;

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
        // Both colors are set on every bind, so a recycled row never keeps a stale highlight.
        TextView tvIndex = holder.getView(R.id.tv_index);
        // 选中的一行用主题色显示
        tvIndex.setTextColor(mContext.getResources().getColor(position == selectedPosition ? R.color.colorPrimary : R.color.textColor));
    }

    /**
     * 选中的位置，-1 表示没有选中
     */
    int selectedPosition = -1;

    /**
     * Refreshes the whole list, so any index is accepted; -1 or an index past the end simply
     * matches no row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
