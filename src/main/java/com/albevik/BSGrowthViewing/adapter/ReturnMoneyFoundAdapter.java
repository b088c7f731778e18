/*
 * Shows each ReturnMoneyFoundBean as a row with an optional attachment image, a formatted creation
 * time, the content text and a coloured review-status label. getVerifyStatus drives two separate
 * switches: the first decides whether a dot icon precedes the time, and the second picks the
 * status text and colour. Statuses 0 and 1 are handled alike in both.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class ReturnMoneyFoundAdapter extends BaseRecyclerViewAdapter<ReturnMoneyFoundBean, BaseViewHolder> {
    public ReturnMoneyFoundAdapter(List<ReturnMoneyFoundBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_return_money_found;
    }

    @Override
    public void convert(BaseViewHolder holder, ReturnMoneyFoundBean item, int position) {
        ImageView imageView = (ImageView) holder.getView(R.id.layout_return_money_found_image);
        // Visibility is set in both branches because the row may be reused from an item that had
        // the opposite case.
        if(item.getAttachmentInfo()==null){
            imageView.setVisibility(View.GONE);
        }else {
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext,item.getAttachmentInfo().getPath(),R.drawable.image_default, imageView);
        }
        TextView tvTime = (TextView) holder.getView(R.id.layout_return_money_found_time);
        tvTime.setText(DateUtils.formatDate(item.getCreateTime()));
        // Statuses 0 and 1 put the icon_dotm drawable to the left of the time; any other status
        // clears the compound drawables, so a reused row does not keep the dot.
        switch (item.getVerifyStatus()){
            case 0:
            case 1:
                Drawable drawable = DrawableUtils.getDrawable(mContext, R.drawable.icon_dotm);
                tvTime.setCompoundDrawables(drawable,null,null,null);
            break;
            default:
                tvTime.setCompoundDrawables(null,null,null,null);
                break;
        }
        TextView tvState = (TextView) holder.getView(R.id.layout_return_money_found_state);
        // The content is set for every item, with or without student info, so a recycled row
        // never keeps the previous item's text.
        holder.setText(R.id.layout_return_money_found_content, item.getContent());
        // Statuses 0 and 1 both show 待审核 in c_chinese, 2 uses colorPrimary and 3 uses red; with no
        // default branch, any other value changes neither the text nor the colour.
        switch (item.getVerifyStatus()){
            case 0:
            case 1:
                tvState.setTextColor(mContext.getResources().getColor(R.color.c_chinese));
                tvState.setText("待审核");
            break;
            case 2:
                tvState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                tvState.setText("审核通过");
                break;
            case 3:
                tvState.setTextColor(mContext.getResources().getColor(R.color.red));
                tvState.setText("审核不通过");
                break;
        }
    }
}
