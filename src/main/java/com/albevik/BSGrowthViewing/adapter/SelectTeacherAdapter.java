/*
 * Binds teacher rows: the name from getXM, a photo from getZP loaded over a default head image,
 * and a checkbox that mirrors isSelect. The checkbox is set in both branches, so a recycled row
 * never shows an earlier teacher's state.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.TeacherBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class SelectTeacherAdapter extends BaseRecyclerViewAdapter<TeacherBean,BaseViewHolder> {
    public SelectTeacherAdapter(List<TeacherBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_select_people;
    }



    @Override
    public void convert(BaseViewHolder helper, TeacherBean item, int position) {
        helper.setText(R.id.item_menu_text,mData.get(position).getXM());
        ImageLoader.loadImage(mContext,item.getZP(),R.drawable.icon_default_head,(ImageView)helper.getView(R.id.item_menu_logo));

        CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_select);
        if (item.isSelect()){
            checkBox.setChecked(true);
        }else {
            checkBox.setChecked(false);
        }
    }
}
