/*
 * Binds award records to item_prize_list. Each row shows an avatar and title from whichever info
 * object the member type selects, plus the award title and the creator with the creation time. The
 * image and title are reset before the switch, so rows reused by the RecyclerView do not keep the
 * previous member's values.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PrizeListAdapter extends BaseRecyclerViewAdapter<PrizeListBean, BaseViewHolder> {
    public PrizeListAdapter(List<PrizeListBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_prize_list;
    }

    @Override
    public void convert(BaseViewHolder holder, PrizeListBean model, int position) {
        // The image and title come from the info object that matches the member type. A null info
        // object or an unknown type leaves both empty.
        CircleImageView image = holder.getView(R.id.iv_image);
        // Clearing first matters because a recycled holder would otherwise keep the last row's
        // picture when this row's info object is null.
        image.setImageDrawable(null);
        holder.setText(R.id.tv_title, "");
        // 1 学生，2 班级，3 教师，4 活动
        switch (model.getMemberType()) {
            case 1:
                if (model.getStudentInfo() != null) {
                    // Students and teachers use photo URL and user name; classes and activities
                    // use logo and a name field.
                    ImageLoader.loadCircle(holder.itemView.getContext(), model.getStudentInfo().getPhotoUrl(), image);
                    holder.setText(R.id.tv_title,model.getStudentInfo().getUserName());
                }
                break;
            case 2:
                if (model.getClassInfo() != null) {
                    ImageLoader.loadCircle(holder.itemView.getContext(), model.getClassInfo().getLogo(), image);
                    holder.setText(R.id.tv_title,model.getClassInfo().getName());
                }
                break;
            case 3:
                if (model.getTeacherInfo() != null) {
                    ImageLoader.loadCircle(holder.itemView.getContext(), model.getTeacherInfo().getPhotoUrl(), image);
                    holder.setText(R.id.tv_title,model.getTeacherInfo().getUserName());
                }
                break;
            case 4:
                if (model.getSchoolActivitiesInfo() != null) {
                    ImageLoader.loadCircle(holder.itemView.getContext(), model.getSchoolActivitiesInfo().getLogo(), image);
                    holder.setText(R.id.tv_title,model.getSchoolActivitiesInfo().getActivityName());
                }
                break;
        }

        // The award title is set for every row, whatever the member type.
        holder.setText(R.id.tv_info,model.getTitleName());
        // The creator and the creation time are joined by two tabs, and the time is shown as
        // stored, not passed through DateUtils.
        holder.setText(R.id.tv_time,model.getCreateUserName()+"\t\t"+model.getCreateTime());

    }
}
