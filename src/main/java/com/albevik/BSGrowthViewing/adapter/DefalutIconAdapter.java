/*
 * Fills home menu cells from IconBeans, setting each cell's text to the bean's name and its logo
 * from getImg() as a drawable resource id.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.IconBean;

import java.util.List;

public class DefalutIconAdapter extends BaseRecyclerViewAdapter<IconBean,BaseViewHolder> {
    public DefalutIconAdapter(List<IconBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder holder, IconBean bean, int position) {
        holder.setText(R.id.item_menu_text,bean.getName());
        // getImg() must return a valid drawable resource id, because it is passed straight to
        // setImageResource.
        holder.setImageResource(R.id.item_menu_logo,bean.getImg());

    }
}
