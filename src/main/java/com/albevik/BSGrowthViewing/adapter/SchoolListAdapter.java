/*
 * Shows school names in a list and highlights one chosen row. selectedPosition is the only state.
 * setSelectedPosition moves it and refreshes just the old and new rows, and convert colours each
 * row by comparing its index with it.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolBean;

import java.util.List;

public class SchoolListAdapter extends BaseRecyclerViewAdapter<SchoolBean, BaseViewHolder> {

    /**
     * -1 means no row is selected, so no row index can match it in convert.
     */
    int selectedPosition = -1;

    public SchoolListAdapter(List<SchoolBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_school;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolBean data, final int position) {
        holder.setText(R.id.item_school_name, data.getName());
        if(position==selectedPosition){
            holder.itemView.setBackgroundResource(R.color.colorPrimary);
        }else{
            holder.itemView.setBackgroundResource(R.color.colorWhite);
        }
    }

    public void setSelectedPosition(final int selectedPosition) {
        int oldPosi = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Skipping -1 avoids refreshing a row that was never highlighted. For example, moving from
        // 2 to 5 refreshes rows 2 and 5, while the very first selection refreshes only the new
        // row.
        if (oldPosi != -1) {
            notifyItemChanged(oldPosi);
        }
        notifyItemChanged(this.selectedPosition);
    }
}
