/*
 * Shows each RankDataInfo as an image tile with a count badge, loading the logo through
 * ImageLoader and hiding the badge when the count is not positive.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.RankDataInfo;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class RankImageAdapter extends BaseRecyclerViewAdapter<RankDataInfo, BaseViewHolder> {
    public RankImageAdapter(List<RankDataInfo> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_rank_image;
    }

    @Override
    public void convert(BaseViewHolder holder, RankDataInfo item, int position) {
        ImageView iv = (ImageView) holder.getView(R.id.item_rank_image);
        ImageLoader.loadImage(mContext, item.getLogo(), iv);
        // The badge text is always set, so a count of 3 gives "X3", but the next line hides the
        // badge for a count of 0 or less, so the text only shows for positive counts.
        holder.setText(R.id.item_rank_image_count, "X" + item.getCount());
        holder.setVisible(R.id.item_rank_image_count, item.getCount() > 0);
    }
}
