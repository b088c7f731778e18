/*
 * Lists class assistant entries, each with a title, an optional subtitle and a local icon
 * resource, one row per bean.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StartGrowupPlanBean;

import java.util.List;

public class ClassAssistantAdapter extends BaseRecyclerViewAdapter<StartGrowupPlanBean, BaseViewHolder> {

    public ClassAssistantAdapter(List<StartGrowupPlanBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_assistant;
    }

    @Override
    public void convert(BaseViewHolder holder, StartGrowupPlanBean item, int positon) {
        holder.setText(R.id.item_menu_text,item.getTitle());
        // An empty or null subtitle is hidden with GONE so it takes no space; both branches set
        // visibility because recycled rows keep the last state.
        if (!TextUtils.isEmpty(item.getSubtitle())){
            holder.getView(R.id.tv_subtitle).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_subtitle,item.getSubtitle());
        }else {
            holder.getView(R.id.tv_subtitle).setVisibility(View.GONE);
        }

        // getIcon supplies a drawable resource id, set directly without any URL loading.
        holder.setImageResource(R.id.item_menu_logo, item.getIcon());
    }
}
