/*
 * Fills one table row per grade bean with the student number, name, class, total score, grade rank
 * and class rank, turning the numeric fields into text by string concatenation.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SelectGradeBean;

import java.util.List;

public class SelectGradeAdapter extends BaseRecyclerViewAdapter<SelectGradeBean, BaseViewHolder> {

    public SelectGradeAdapter(List<SelectGradeBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_selectmanage;
    }

    @Override
    public void convert(BaseViewHolder holder, SelectGradeBean data, int position) {
        // The student number is passed to setText as returned, without conversion.
        holder.setText(R.id.tv_testName, data.getStudentNum());
        holder.setText(R.id.tv_team, data.getStudentName());
        holder.setText(R.id.tv_subject, data.getClassName());
        holder.setText(R.id.tv_sum, "" + data.getTotalScore());
        holder.setText(R.id.tv_nianji, "" + data.getGradeRank());
        holder.setText(R.id.tv_class, "" + data.getClassRank());
    }
}
