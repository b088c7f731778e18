/*
 * Binds exercise rows to item_motion, showing the student name (empty when absent), a minute count
 * and the student photo with a default head. A flag chooses between per-entry and total minutes,
 * and the two public toggles set it and rebind every row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MotionBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * @描述 运动adapter
 */

public class MotionAdapter extends BaseRecyclerViewAdapter<MotionBean, BaseViewHolder> {

    boolean showTotalDuration = false;

    public MotionAdapter(List<MotionBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_motion;
    }

    @Override
    public void convert(BaseViewHolder holder, MotionBean model, int position) {
        holder.setText(R.id.tv_name, model.getStudent().getXM() == null ? "" : model.getStudent().getXM());
        holder.setText(R.id.tv_time, model.getDuration() + "分钟");
        // Example: a duration of 30 shows "30分钟"; after showTotalDuration() the same row shows the
        // total instead.
        if (showTotalDuration) {
            holder.setText(R.id.tv_time, model.getTotalDuration() + "分钟");
        } else {
            holder.setText(R.id.tv_time, model.getDuration() + "分钟");
        }
        ImageLoader.loadImage(mContext, model.getStudent().getZP(),
                R.drawable.icon_default_head, ((CircleImageView) holder.getView(R.id.iv_user)));
    }

    public void showTotalDuration() {
        showTotalDuration = true;
        // notifyDataSetChanged makes rows already on screen pick up the new flag.
        notifyDataSetChanged();
    }

    public void hideTotalDuration() {
        showTotalDuration = false;
        notifyDataSetChanged();
    }
}
