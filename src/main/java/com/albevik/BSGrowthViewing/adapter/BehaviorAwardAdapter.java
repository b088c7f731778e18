/*
 * Shows award certificates under a behavior, one row per item, with a round photo, the student
 * name, the award name and a line that joins who created the award with when. The base adapter
 * holds the list and calls convert for each bound row.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorAwardBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

/**
 * <p>
 *     行为证书奖状
 * </p>
 *
 */
public class BehaviorAwardAdapter extends BaseRecyclerViewAdapter<BehaviorAwardBean,BaseViewHolder>{
    public BehaviorAwardAdapter(List<BehaviorAwardBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_award;
    }

    @Override
    public void convert(BaseViewHolder helper, BehaviorAwardBean item, int postion) {
        CircleImageView imageView=helper.getView(R.id.item_growth_report_behavior_award_image);
        // Takes the context from the row view itself rather than mContext, and passes no fallback
        // drawable, unlike the other image loads in these adapters.
        ImageLoader.loadCircle(helper.itemView.getContext(),item.getPhoto(),imageView);
        helper.setText(R.id.item_growth_report_behavior_award_title,item.getStudentName());
        helper.setText(R.id.item_growth_report_behavior_award_info,item.getAwardName());
        // Creator and time are joined by two tab characters, so creator "A" and time "T" show as
        // "A\t\tT"; a null part prints as the word null through string concatenation.
        helper.setText(R.id.item_growth_report_behavior_award_time,item.getCreateUserName()+"\t\t"+item.getCreateTime());
    }
}
