/*
 * Binds parent reviews to item_persion_review, showing the reviewer name followed by "家长", the
 * review text and the formatted creation time.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.PersionReviewBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PersionReviewAdapter extends BaseRecyclerViewAdapter<PersionReviewBean, BaseViewHolder> {

    public PersionReviewAdapter(List<PersionReviewBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_persion_review;
    }

    @Override
    public void convert(BaseViewHolder holder, PersionReviewBean model, int position) {
        // The avatar path is a constant, not a model field, so every row makes the same load
        // request.
        ImageLoader.loadCircle(mContext,"",(CircleImageView)holder.getView(R.id.iv_icon));
        // Example: a member name X renders as "X家长".
        holder.setText(R.id.tv_name,model.getMemberName()+"家长");
        holder.setText(R.id.tv_info,model.getEvluationContent());
        holder.setText(R.id.tv_time,DateUtils.formatDate(model.getCreateTime()));
    }
}
