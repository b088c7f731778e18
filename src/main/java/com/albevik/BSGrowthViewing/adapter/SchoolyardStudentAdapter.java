/*
 * Shows each student with a circular photo, a name and a score. The score view is made visible on
 * every bind, and the numeric score is turned into text by string concatenation.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SchoolyardStudentAdapter extends BaseRecyclerViewAdapter<SchoolyardStudentBean, BaseViewHolder> {

    public SchoolyardStudentAdapter(List<SchoolyardStudentBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_schoolyard_student;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolyardStudentBean data, int position) {
        ImageView img = (ImageView) holder.getView(R.id.item_member_head);
        // The image is loaded with the row view's own context and not a stored one.
        ImageLoader.loadCircle(holder.itemView.getContext(), data.getPhotograph(), img);
        holder.setVisible(R.id.item_member_score, true);
        holder.setText(R.id.item_member_score, data.getScore() + "");
        holder.setText(R.id.item_member_name, data.getStudentName());
    }
}
