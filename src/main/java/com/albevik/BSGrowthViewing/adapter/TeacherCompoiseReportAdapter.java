/*
 * Binds a simple two-column list in which each row shows an item's name next to its value. It adds
 * no formatting, conditions or click handling, and it keeps no state between binds beyond the list
 * itself.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseBean;

import java.util.List;

public class TeacherCompoiseReportAdapter extends BaseRecyclerViewAdapter<TeacherCompoiseBean, BaseViewHolder> {

    public TeacherCompoiseReportAdapter(List<TeacherCompoiseBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_tacher_compoise;
    }

    @Override
    public void convert(BaseViewHolder holder, TeacherCompoiseBean item, int position) {

        holder.setText(R.id.item_teacher_compoise_name, item.getName());
        holder.setText(R.id.item_teacher_compoise_class, item.getValue());

    }
}
