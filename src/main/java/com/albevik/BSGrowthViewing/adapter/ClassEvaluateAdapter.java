/*
 * Renders each wheel option as one row of the class evaluation layout, putting its name into the
 * tv_time view.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;

import java.util.List;

public class ClassEvaluateAdapter extends BaseRecyclerViewAdapter<WheelBean, BaseViewHolder> {
    public ClassEvaluateAdapter(List<WheelBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_class_evaluate;
    }

    @Override
    public void convert(BaseViewHolder holder, WheelBean item, int positon) {
        holder.setText(R.id.tv_time, item.getName());
    }
}
