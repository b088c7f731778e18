/*
 * Binds award attachments to item_prize_attachment by loading each attachment's path into the
 * row's image view, with no placeholder drawable given.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PrizeAttachmentAdapter extends BaseRecyclerViewAdapter<Attachment, BaseViewHolder> {

    public PrizeAttachmentAdapter(List<Attachment> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prize_attachment;
    }

    @Override
    public void convert(BaseViewHolder holder, Attachment model, int position) {
        ImageView img = holder.getView(R.id.item_prize_attachment);
        // This uses the loadImage overload without a default image, unlike the adapters that pass
        // image_default or icon_default_head.
        ImageLoader.loadImage(mContext, model.getPath(), img);
    }
}
