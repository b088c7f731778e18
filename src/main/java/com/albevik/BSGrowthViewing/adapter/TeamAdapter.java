/*
 * Fills a menu grid with one cell per activity, showing the activity name and its logo, which
 * ImageLoader loads from the address in the bean.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class TeamAdapter extends BaseRecyclerViewAdapter<SbaListBean, BaseViewHolder> {

    public TeamAdapter(List<SbaListBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, SbaListBean item, int i) {
        baseViewHolder.setText(R.id.item_menu_text, item.getActivityName());
        // This ImageLoader overload is called without a placeholder drawable, unlike the overloads
        // used in the other menu adapters here.
        ImageLoader.loadImage(mContext, item.getLogo(), (ImageView) baseViewHolder.getView(R.id.item_menu_logo));
    }


}
