/*
 * Binds per-student report rows to item_student_report, loading the student's photo as a circle
 * and showing the name and score.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.PersonReportBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PersonReportAdapter extends BaseRecyclerViewAdapter<PersonReportBean, BaseViewHolder> {


    public PersonReportAdapter(List<PersonReportBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_report;
    }

    @Override
    public void convert(BaseViewHolder holder, PersonReportBean model, int position) {
        ImageView user_head = holder.getView(R.id.item_student_head);
        ImageLoader.loadCircle(mContext,model.getZP(),user_head);
        holder.setText(R.id.item_student_name,model.getStudentName());
        // Concatenating with an empty string turns the numeric score into its text form for
        // setText.
        holder.setText(R.id.item_student_score,model.getScore()+"");
    }

}
