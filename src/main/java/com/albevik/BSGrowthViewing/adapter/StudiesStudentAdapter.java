/*
 * Binds a list of students into a grid of avatar-and-name cells, each with a status badge and an
 * optional selection checkbox. The type given to the constructor picks the badge. With 1 it shows
 * whether the student has been rated, and the star count once rated. Any other value shows the
 * student's total count. A row whose id is empty stands for a collective entry: it gets a fixed
 * icon, no badge and no checkbox.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudiesActiveStudentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class StudiesStudentAdapter extends BaseRecyclerViewAdapter<StudiesActiveStudentBean, BaseViewHolder> {

    /**
     * Fixed at construction; convert reads it on every bind to decide what the badge shows and how
     * it is colored.
     */
    int type;//1:显示评分状态，其他:显示总数

    public StudiesStudentAdapter(List<StudiesActiveStudentBean> list,int type) {
        super(list);
        this.type=type;

    }

    @Override
    public int getLayoutId(int vieType) {
        return R.layout.item_own_student;
    }

    @Override
    public void convert(BaseViewHolder holder, final StudiesActiveStudentBean studentInfo, int position) {
        TextView mTvStatus = holder.getView(R.id.tv_number);
        holder.setText(R.id.item_menu_text, studentInfo.getXM());
        // An empty id marks the entry that stands for the group rather than one student, so it
        // gets the bundled icon instead of a loaded photo and its badge is hidden.
        if (TextUtils.isEmpty(studentInfo.getId())) {
            mTvStatus.setVisibility(View.GONE);
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_all_img);
        } else{
            mTvStatus.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, studentInfo.getZP(), R.drawable.icon_default_head,
                    (ImageView) holder.getView(R.id.item_menu_logo));
        }

        CheckBox checkBox=holder.getView(R.id.cb_select);
        // The checked state is applied on every bind, even when the box ends up hidden, so a
        // recycled view never keeps the previous row's tick.
        checkBox.setChecked(studentInfo.isSelect());
        if (checkMode){
            if (TextUtils.isEmpty(studentInfo.getId())) {
                checkBox.setVisibility(View.GONE);
            }else {
                // In the inherited check mode, students already rated are not offered for
                // selection, so their box is hidden.
                checkBox.setVisibility(studentInfo.isResearchActivitiesStatus()?View.GONE:View.VISIBLE);
            }

        }else {
            checkBox.setVisibility(View.GONE);
        }

        if (type==1){
            // Unrated students show the 未评 label in the absence background and color; rated ones
            // show their star count in green on the hollow background.
            if(!studentInfo.isResearchActivitiesStatus()) {
                mTvStatus.setText("未评");
                mTvStatus.setBackgroundResource(R.drawable.shape_txt_kaoqin_queqin);
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.queqin));
            }else {
                mTvStatus.setText(""+studentInfo.getResearchActivitiesStars());
                mTvStatus.setBackgroundResource(R.drawable.shape_btn_hollow);
                mTvStatus.setTextColor(Color.parseColor("#14d098"));
            }
        }else {
            mTvStatus.setText(""+studentInfo.getTotalCount());
            mTvStatus.setBackgroundResource(R.drawable.shape_btn_hollow);
            mTvStatus.setTextColor(Color.parseColor("#14d098"));
        }
    }
}
