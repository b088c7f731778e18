/*
 * Binds one attendance entry per row: an avatar, a name and a check box. Rows that have no sign-in
 * or sign-out for their record type show a dimmed avatar and a visible check box, and the first
 * row can stand for the whole group.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class StudentAttendanceAdapter extends BaseRecyclerViewAdapter<StudentAttendanceBean, BaseViewHolder> {

    public StudentAttendanceAdapter(List<StudentAttendanceBean> mList) {
        super(mList);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_attendance_student;
    }

    @Override
    public void convert(final BaseViewHolder holder, StudentAttendanceBean bean, int position) {
        ImageView view =  holder.getView(R.id.item_attendance_head);
        // A row with an empty id at position 0 is the group entry. It gets a fixed icon instead of
        // a loaded photo, and it always shows at full opacity with no check box.
        boolean isAll=TextUtils.isEmpty(bean.getId())&&position==0;

        // Record type 1 tests getIsInSchool and type 2 tests getIsLeaveSchool. Any other type, or
        // a zero flag, falls to the else branch, which dims the avatar to 0.3.
        if (isAll||(bean.getRecordType() == 1 && bean.getIsInSchool() != 0) ||
                (bean.getRecordType() == 2 && bean.getIsLeaveSchool() != 0)){
            holder.setVisible(R.id.item_attendance_check, false);
            view.setAlpha(1.0f);
        }else{
            //未签到标识
            holder.setVisible(R.id.item_attendance_check, true);
            view.setAlpha(0.3f);
        }

        if (isAll){
            view.setImageResource(R.drawable.icon_all_img);
        }else{
            ImageLoader.loadImage(holder.itemView.getContext(), bean.getPhoto(), view);
        }

        holder.setText(R.id.item_attendance_name, bean.getName());
        // The check state is set on every bind, so a recycled row does not keep the previous row's
        // state.
        holder.setChecked(R.id.item_attendance_check, bean.isCheck());
    }
}
