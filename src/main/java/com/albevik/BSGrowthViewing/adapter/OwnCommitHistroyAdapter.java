/*
 * Binds a user's submitted post entries to item_own_commit_histroy, showing post type, name,
 * count, description and creation time, and exposing an update button.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;

import java.util.List;

public class OwnCommitHistroyAdapter extends BaseRecyclerViewAdapter<OwnMsBean, BaseViewHolder> {
    public OwnCommitHistroyAdapter(List<OwnMsBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_own_commit_histroy;
    }

    @Override
    public void convert(BaseViewHolder holder, OwnMsBean model, int position) {
        // Only duty type 2 counts as a class post; every other value is shown as a school post.
        holder.setText(R.id.tv_post_type, model.getDutyType() == 2 ? "班级岗位" : "学校岗位");
        holder.setText(R.id.tv_post_name, model.getDutyName());
        holder.setText(R.id.tv_post_count, model.getDutyCount() + "个");
        // A null or empty description shows "无".
        holder.setText(R.id.tv_post_content, TextUtils.isEmpty(model.getDescription()) ? "无" : model.getDescription());
        holder.setText(R.id.tv_post_time, "添加时间:" + DateUtils.formatDate(model.getCreateTime()));
        // Registers the update button for the base adapter's click handling.
        holder.addOnClickListener(R.id.tv_post_update);
    }
}
