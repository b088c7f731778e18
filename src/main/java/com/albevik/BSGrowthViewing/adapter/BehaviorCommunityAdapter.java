/*
 * Lists community activities of a behavior, reusing the activity bean but with a row that shows
 * only the picture and the activity name, leaving the score out. The base adapter drives
 * getLayoutId and convert for each row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailActiveBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class BehaviorCommunityAdapter extends BaseRecyclerViewAdapter<BehaviorDetailActiveBean, BaseViewHolder> {
    public BehaviorCommunityAdapter(List<BehaviorDetailActiveBean> data) {

        super(data);
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_community;
    }
    @Override
    public void convert(BaseViewHolder helper, BehaviorDetailActiveBean item, int postion) {
        CircleImageView imageView=helper.getView(R.id.item_growth_report_behavior_community_image);
        // icon_defaultindex is the fallback when the URL yields no image.
        ImageLoader.loadImage(mContext,item.getUrl(),R.drawable.icon_defaultindex, imageView);
        helper.setText(R.id.item_growth_report_behavior_community_name,item.getActivityName());
    }
}
