/*
 * Binds each activity entry under a behavior to one row, showing its score, its activity name and
 * a circular picture. The base adapter keeps the list given to the constructor and calls
 * getLayoutId and then convert for every bound row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailActiveBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     行为下活动
 * </p>
 *
 */

public class BehaviorActiveAdapter extends BaseRecyclerViewAdapter<BehaviorDetailActiveBean,BaseViewHolder>{
    public BehaviorActiveAdapter(List<BehaviorDetailActiveBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_behavior_avtive;
    }

    @Override
    public void convert(BaseViewHolder helper, final BehaviorDetailActiveBean item, int postion) {
        // The numeric score goes through String.valueOf, so a score of 8 appears as the text "8".
        helper.setText(R.id.item_report_behavior_active_score,String.valueOf(item.getScore()));
        helper.setText(R.id.item_report_behavior_active_name,item.getActivityName());
        CircleImageView imageView=helper.getView(R.id.item_report_behavior_active_image);
        // The picture is loaded from the item's URL into the circle view, with icon_defaultindex
        // as the fallback drawable.
        ImageLoader.loadImage(mContext,item.getUrl(),R.drawable.icon_defaultindex, imageView);
    }
}
