/*
 * Draws plan choices as chips with a title and an optional subtitle, styled by level. Level 1 gets
 * the shape_text_notice_flex background, white text and a hidden iv_img; every other level gets
 * the shape_text_grownplan background, textColor text and a visible iv_img.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StartGrowupPlanBean;

import java.util.List;

public class StartGrowupPlanAdapter extends BaseRecyclerViewAdapter<StartGrowupPlanBean,BaseViewHolder> {
    public StartGrowupPlanAdapter(List<StartGrowupPlanBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_start_growup_plan;
    }

    @Override
    public void convert(BaseViewHolder helper, StartGrowupPlanBean item, int position) {
        final TextView textView = (TextView) helper.getView(R.id.item_home_btn_text);
        final RelativeLayout rlView = (RelativeLayout) helper.getView(R.id.rl_view);
        helper.setText(R.id.item_home_btn_text, item.getTitle());
        String subtitle = item.getSubtitle();
        // TextUtils.isEmpty treats null and empty alike, so either one hides the subtitle. Both
        // branches set visibility, so recycled rows show the right state.
        if (!TextUtils.isEmpty(subtitle)){
            helper.getView(R.id.tv_subtitle).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_subtitle, item.getSubtitle());
        }else {
            helper.getView(R.id.tv_subtitle).setVisibility(View.GONE);
        }

        if (item.getLevel() == 1) {
            rlView.setBackgroundResource(R.drawable.shape_text_notice_flex);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
        }else {
            textView.setTextColor(mContext.getResources().getColor(R.color.textColor));
            rlView.setBackgroundResource(R.drawable.shape_text_grownplan);
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
        }
    }
}
