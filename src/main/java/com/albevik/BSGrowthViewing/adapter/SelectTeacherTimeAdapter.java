/*
 * Binds teacher attendance rows: name, photo, a selection checkbox from isSelect, and a status
 * badge whose text, background and colour depend on getAttendStatus. Status 0 shows 未考勤, 1 shows
 * 出勤, 2 shows 缺勤, and 3 shows 迟到 with the late minutes inserted, so a lateMin of 5 gives 迟到5分钟.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.TeacherTimeBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SelectTeacherTimeAdapter extends BaseRecyclerViewAdapter<TeacherTimeBean,BaseViewHolder> {
    public SelectTeacherTimeAdapter(List<TeacherTimeBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_teacher_time;
    }

    @Override
    public void convert(BaseViewHolder helper, TeacherTimeBean item, int position) {
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        // Only statuses 0 to 3 are handled. Any other value sets nothing on the badge, which keeps
        // whatever text and style it already had.
        switch (item.getAttendStatus()){
            case 0:
                tvNumber.setText("未考勤");
                tvNumber.setBackgroundResource(R.drawable.shape_txt_kaoqin_weikaoqin);
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.weikaoqin));
                break;
            case 1:
                tvNumber.setText("出勤");
                tvNumber.setBackgroundResource(R.drawable.shape_txt_kaoqin_chuqin);
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.chuqin));
                break;
            case 2:
                tvNumber.setText("缺勤");
                tvNumber.setBackgroundResource(R.drawable.shape_txt_kaoqin_queqin);
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.queqin));
                break;
            case 3:
                tvNumber.setText("迟到"+item.getLateMin()+"分钟");
                tvNumber.setBackgroundResource(R.drawable.shape_txt_kaoqin_chidao);
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.chidao));
                break;
        }
        helper.setText(R.id.item_menu_text,item.getTeacherName());
        ImageLoader.loadImage(mContext,item.getPhoto(),R.drawable.icon_default_head,(ImageView)helper.getView(R.id.item_menu_logo));
        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_select);
        // Both branches set the checkbox, so its state always matches the bean.
        if (item.isSelect()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }


}
