/*
 * Binds helper rows to item_select_people_group with the student's name and photo, falling back to
 * an empty name and path when the student info is null. The number badge and checkbox are hidden
 * in both handled modes. A mode field set through showDeleteMode and hideDeleteMode decides
 * whether the delete icon shows, and each toggle rebinds all rows.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MyAidesBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class MyAidesAdapter extends BaseRecyclerViewAdapter<MyAidesBean, BaseViewHolder> {

    /**
     * 0 is the normal mode and 1 the delete mode; convert only reacts to these two values.
     */
    private int selectMode = 0;

    public MyAidesAdapter(List<MyAidesBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_people_group;
    }

    @Override
    public void convert(BaseViewHolder holder, MyAidesBean model, int position) {
        ImageView deletImg = holder.getView(R.id.iv_delet);
        TextView numText = holder.getView(R.id.tv_number);
        holder.setText(R.id.item_menu_text, model.getStudentInfo() == null ? "" : model.getStudentInfo().getXM());
        numText.setVisibility(View.GONE);
        ImageLoader.loadImage(mContext, model.getStudentInfo() == null ? "" : model.getStudentInfo().getZP(),
                R.drawable.icon_default_head, ((ImageView) holder.getView(R.id.item_menu_logo)));
        CheckBox checkBox = holder.getView(R.id.cb_select);
        // 控制删除按钮显示和隐藏
        if (selectMode == 1) {
            checkBox.setVisibility(View.GONE);
            deletImg.setVisibility(View.VISIBLE);
        } else if (selectMode == 0) {
            checkBox.setVisibility(View.GONE);
            deletImg.setVisibility(View.GONE);
        }
    }


    /**
     * 设置为删除模式
     */
    public void showDeleteMode() {
        selectMode = 1;
        notifyDataSetChanged();
    }

    /**
     * 设置为普通模式
     */
    public void hideDeleteMode() {
        selectMode = 0;
        notifyDataSetChanged();
    }
}
