/*
 * Shows string items in the home menu cell layout, labelling each cell with its string and giving
 * only empty strings the curson_btn image. It starts with no data and its constructor is
 * protected.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;

public class CircleAddAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {

    protected CircleAddAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }
    @Override
    public void convert(BaseViewHolder holder, String item, int positon) {
        // Reads the label from mData at the position, the same element passed in as item.
        holder.setText(R.id.item_menu_text,mData.get(positon));
        if (TextUtils.isEmpty(item)){
            // Non-empty items leave the logo as the layout or a previous bind left it.
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        }
    }


}
