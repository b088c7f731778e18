/*
 * Shows family-school activities as a grid of menu items. An entry whose name equals a fixed label
 * string gets the add icon, and every other entry gets a default icon. A mode value toggles the
 * per-item delete icon, and both the delete icon and the item body are registered as child click
 * targets.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;

import java.util.List;

public class FseTeachAdapter extends BaseRecyclerViewAdapter<FseListBean, BaseViewHolder> {
    public FseTeachAdapter(List<FseListBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_fse_teacher;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListBean item, int position) {
        holder.setText(R.id.item_menu_text, item.getActivityName());
        // Exact string match on the activity name, which must be non-null because equals is called
        // on it.
        if (item.getActivityName().equals("添加计划"))
            holder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
        else
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_defaultindex);
        // Mode 2 shows the delete icon; any other value hides it.
        if (mode == 2) {
            holder.getView(R.id.iv_delet).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_delet).setVisibility(View.GONE);

        }
        holder.addOnClickListener(R.id.iv_delet);
        holder.addOnClickListener(R.id.ll_item);
    }

    /**
     * Starts at 1, so delete icons stay hidden until mode 2 is set. setMode does not refresh rows,
     * so existing rows change only after the adapter is notified.
     */
    int mode = 1;

    public void setMode(int mode) {
        this.mode = mode;

    }
}
