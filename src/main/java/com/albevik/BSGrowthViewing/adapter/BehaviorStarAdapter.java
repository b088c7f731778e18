/*
 * Lists star-rated behavior certificates, each row showing the index picture, index name, score
 * and the evaluation time string as the bean provides it. The base adapter keeps the list and
 * calls convert per bound row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorProtocolBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     行为证书星级
 * </p>
 *
 */

public class BehaviorStarAdapter extends BaseRecyclerViewAdapter<BehaviorProtocolBean, BaseViewHolder> {
    public BehaviorStarAdapter(List<BehaviorProtocolBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_star;
    }

    @Override
    public void convert(BaseViewHolder helper, BehaviorProtocolBean item, int postion) {
        CircleImageView imageView=helper.getView(R.id.item_growth_report_behavior_star_head);
        // icon_defaultindex is shown when the index picture URL gives no image.
        ImageLoader.loadImage(mContext,item.getIndexPic(),R.drawable.icon_defaultindex, imageView);
        helper.setText(R.id.item_growth_report_behavior_indexname,item.getIndexName());
        // The score is turned into text with String.valueOf before being set.
        helper.setText(R.id.item_growth_report_behavior_score,String.valueOf(item.getScore()));
        helper.setText(R.id.item_growth_report_behavior_time,item.getEvaluationTimeStr());
    }
}
