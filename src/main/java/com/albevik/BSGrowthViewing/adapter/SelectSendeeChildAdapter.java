/*
 * Draws each grade as a text chip styled by its isSelect flag. Selected chips get the
 * shape_text_notice_flex background and white text; unselected ones get a white background and
 * textColor text. Both branches set text colour and background, so a recycled chip never keeps the
 * previous grade's look.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.GradeBean;

import java.util.List;

public class SelectSendeeChildAdapter extends BaseRecyclerViewAdapter<GradeBean,BaseViewHolder> {
    public SelectSendeeChildAdapter(List<GradeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_notice_flex;
    }

    @Override
    public void convert(BaseViewHolder helper, GradeBean item, int position) {
        final TextView textView = (TextView) helper.getView(R.id.item_home_btn_text);
        helper.setText(R.id.item_home_btn_text, item.getGradeName());

        if (item.isSelect()) {
            textView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textColor));
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

    }
}
