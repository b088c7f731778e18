/*
 * Binds a list of menu labels into item_home_menu rows, showing each label as text and choosing
 * the row's icon from its position alone.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;

import java.util.List;

public class PrizePersonAdapter extends BaseRecyclerViewAdapter<String,BaseViewHolder> {
    public PrizePersonAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, String item, int position) {
        holder.setText(R.id.item_menu_text,item);
        // The icon depends only on the row index, not on the label: positions 0 and 1 each get
        // their own icon, and every later position shares the third one.
        if (position == 0) {
            holder.setImageResource(R.id.item_menu_logo,R.drawable.icon_newaward);
        }else if (position==1){
            holder.setImageResource(R.id.item_menu_logo,R.drawable.icon_honoquery);
        }else {
            holder.setImageResource(R.id.item_menu_logo,R.drawable.icon_awardsaudit);
        }
    }
}
