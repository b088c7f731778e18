/*
 * Binds a member row with an avatar, a name and a score. The score text is filled in, but its view
 * is then hidden on every bind.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * 学生上报
 */
public class StudentReportAdapter extends BaseRecyclerViewAdapter<MemberBean, BaseViewHolder>{

    public StudentReportAdapter(List<MemberBean> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_student_report;
    }

    @Override
    public void convert(BaseViewHolder holder, MemberBean item, int position) {
        ImageView head = holder.getView(R.id.item_student_head);
        ImageLoader.loadImage(mContext,item.getPhotoUrl(),head);
        holder.setText(R.id.item_student_name,item.getMemberName());
        holder.setText(R.id.item_student_score,item.getScore()+"");
        // Hiding comes after the text is set, so the score view ends up hidden for every row while
        // still holding the value.
        holder.setVisible(R.id.item_student_score,false);
    }
}
