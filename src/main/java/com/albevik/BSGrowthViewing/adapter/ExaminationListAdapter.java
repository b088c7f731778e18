/*
 * Binds exam entries to a one-text row layout that shows only each exam's name; no click handling
 * or other fields are wired here.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ExaminationBean;

import java.util.List;

public class ExaminationListAdapter extends BaseRecyclerViewAdapter<ExaminationBean, BaseViewHolder> {
    public ExaminationListAdapter(List<ExaminationBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_examination;
    }

    @Override
    public void convert(BaseViewHolder holder, ExaminationBean item, int position) {
        // The name is passed through unchanged, with no fallback for an empty value.
        holder.setText(R.id.tv_name,item.getExamName());

    }
}
