/*
 * Binds student rows to item_own_student, with a special "全班" row that shows a whole-class icon
 * and no score badge. When checkMode is on, rows with a non-empty id show a checkbox that mirrors
 * the model's select state; checkMode is read here but declared elsewhere. With checkMode off the
 * checkbox is hidden. Every row also styles the score badge as unrated or scored.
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
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class OwnStudentAdapter extends BaseRecyclerViewAdapter<ThemeStudentBean, BaseViewHolder> {

    public OwnStudentAdapter(List<ThemeStudentBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_own_student;
    }

    @Override
    public void convert(BaseViewHolder holder, ThemeStudentBean model, int position) {
        TextView numText = holder.getView(R.id.tv_number);
        holder.setText(R.id.item_menu_text, model.getXM());
        // The class row is recognized by its display name, not by an id or flag.
        if (model.getXM().equals("全班")) {
            numText.setVisibility(View.GONE);
            holder.setImageResource(R.id.item_menu_logo, R.drawable.icon_all_img);
        } else {
            numText.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, model.getZP(), R.drawable.icon_default_head, ((ImageView) holder.getView(R.id.item_menu_logo)));
        }

        CheckBox checkBox = holder.getView(R.id.cb_select);
        if (checkMode) {
            // Rows with a null or empty id get no checkbox even in check mode.
            if (TextUtils.isEmpty(model.getId())) {
                checkBox.setVisibility(View.GONE);
            } else {
                checkBox.setVisibility(View.VISIBLE);
            }

            if (model.isSelect()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // A score of exactly zero is treated as not yet rated and shown as "未评" with the absence
        // style; any other score is shown as text in green.
        if (model.getScore() == 0.0) {
            numText.setText("未评");
            numText.setBackgroundResource(R.drawable.shape_txt_kaoqin_queqin);
            numText.setTextColor(mContext.getResources().getColor(R.color.queqin));
        } else {
            numText.setText(model.getScore() + "");
            numText.setBackgroundResource(R.drawable.shape_btn_hollow);
            numText.setTextColor(Color.parseColor("#14d098"));
        }
    }

}
