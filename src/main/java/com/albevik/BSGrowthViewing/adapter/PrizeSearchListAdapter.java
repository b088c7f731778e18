/*
 * Renders each PrizeSearchListBean as an item_prize_list row with a circular member photo, the
 * award name, the content text, and a footer that joins the creator name and the creation time.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.PrizeSearchListBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PrizeSearchListAdapter extends BaseRecyclerViewAdapter<PrizeSearchListBean, BaseViewHolder> {
    public PrizeSearchListAdapter(List<PrizeSearchListBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prize_list;
    }

    @Override
    public void convert(BaseViewHolder holder, PrizeSearchListBean item, int position) {
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_image);
        // The photo is loaded through ImageLoader.loadCircle using the item view's own context
        // rather than the adapter's stored one.
        ImageLoader.loadCircle(holder.itemView.getContext(), item.getMemberPhoto(), imageView);
        holder.setText(R.id.tv_title, item.getAwardName());
        holder.setText(R.id.tv_info, item.getContent());
        // Creator and time share one TextView, separated by two tab characters; string
        // concatenation prints a null name or time as the text null.
        holder.setText(R.id.tv_time, item.getCreateUserName() + "\t\t" + item.getCreateTime());
    }
}
