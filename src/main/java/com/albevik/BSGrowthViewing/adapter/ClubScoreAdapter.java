/*
 * Shows club evaluation items as menu cells with the item name and a logo loaded from its URL,
 * falling back to icon_default_head. It starts with no data and its constructor is protected.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

/**
 * <p>
 *    社团评价item
 */

public class ClubScoreAdapter extends BaseRecyclerViewAdapter<ClubScoreBean, BaseViewHolder> {

    protected ClubScoreAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_club_score;
    }

    @Override
    public void convert(BaseViewHolder holder, ClubScoreBean item, int positon) {
        // The name is read from mData at the position, the same element as item.
        holder.setText(R.id.item_menu_text, mData.get(positon).getItemName());
        ImageView imageView = holder.getView(R.id.item_menu_logo);
        ImageLoader.loadImage(mContext, item.getItemLogo(), R.drawable.icon_default_head, imageView);
    }


}
