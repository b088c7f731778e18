/*
 * Shows evaluation attachments as images, loading each item's path into item_menu_logo with the
 * default head drawable as the placeholder.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluatDetail;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

public class ShowPictureAdapter extends BaseRecyclerViewAdapter<EvaluatDetail.AttachmentInfoListBean, BaseViewHolder> {
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluate_picture;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluatDetail.AttachmentInfoListBean item, int position) {
        ImageLoader.loadImage(mContext,item.getPath(),R.drawable.icon_default_head,(ImageView)holder.getView(R.id.item_menu_logo));
    }

    /**
     * Protected, so only code in this package or a subclass can create one. The adapter starts
     * with null data handed to the base adapter.
     */
    protected ShowPictureAdapter() {
        super(null);
    }
}
