/*
 * Fills the shared menu grid with theme activities. An entry named 创建活动 is drawn with a local
 * create-button icon. Every other entry with a name loads its logo, with a default placeholder.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.ImageView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ThemeBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class ThemeAdapter extends BaseRecyclerViewAdapter<ThemeBean, BaseViewHolder> {

    public ThemeAdapter(List<ThemeBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_home_menu;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ThemeBean item, int i) {
        baseViewHolder.setText(R.id.item_menu_text,  item.getActivityName());
        // When the name is null, the text is set but no image call is made for the cell.
        if (item.getActivityName() != null) {
            // The create entry returns early, so no remote logo load replaces its bundled icon.
            if (item.getActivityName().equals("创建活动")) {
                baseViewHolder.setImageResource(R.id.item_menu_logo, R.drawable.curson_btn);
                return;
            }
            ImageLoader.loadImage(mContext, item.getLogo(), R.drawable.icon_defaultindex,
                    (ImageView) baseViewHolder.getView(R.id.item_menu_logo));
        }
    }


}
