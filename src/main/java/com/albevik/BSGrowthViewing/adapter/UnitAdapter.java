/*
 * Binds a list of strings into item_unit rows, one string per row, set as the item_unit_name text,
 * with no click handling or extra state.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;

import java.util.List;

public class UnitAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {
    public UnitAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_unit;
    }

    @Override
    public void convert(BaseViewHolder holder, String data, int position) {
        holder.setText(R.id.item_unit_name,data);

    }
}
