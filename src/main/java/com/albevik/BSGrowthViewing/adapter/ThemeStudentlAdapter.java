/*
 * Binds each ThemeStudentBean into a row with a score, a name, a photo and a checkbox. The entry
 * whose XM is "全班" is handled apart: its score is hidden and a fixed icon replaces the loaded
 * photo. Checkboxes appear only in selectable mode and never on the "全班" row. setSelectable
 * switches the mode and rebinds every row.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class ThemeStudentlAdapter extends BaseRecyclerViewAdapter<ThemeStudentBean,BaseViewHolder> {
    private boolean selectable=false;
    public ThemeStudentlAdapter(List<ThemeStudentBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_theme_student;
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeStudentBean data, int position) {
        TextView tvScore= holder.getView(R.id.tv_number);
        tvScore.setText(data.getScore()+"");
        holder.setText(R.id.item_menu_text, mData.get(position).getXM());
        CircleImageView imageView=holder.getView(R.id.item_menu_logo);
        // Every branch sets visibility explicitly because holders are reused. A view hidden on a
        // "全班" row would otherwise stay hidden when that holder shows a student.
        if (data.getXM().equals("全班")){
          tvScore.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.icon_all_img);
        }else {
            tvScore.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(mContext,data.getZP(),R.drawable.icon_default_head,imageView);
        }

        CheckBox checkBox=holder.getView(R.id.cb_select);
        Log.e("dev_log","当前"+ data.isSelect());
        // The checked state is taken from the bean on every bind, so a selection must be stored in
        // ThemeStudentBean to survive scrolling.
        checkBox.setChecked(data.isSelect());
        if(selectable){
            if(data.getXM().equals("全班")){
                checkBox.setVisibility(View.GONE);
            }else {
                checkBox.setVisibility(View.VISIBLE);

            }
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }


    public void setSelectable(boolean selectable) {
        this.selectable=selectable;
        // A full refresh is needed because the flag changes the checkbox on every visible row.
        notifyDataSetChanged();
    }
}
