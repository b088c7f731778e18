/*
 * Fills item_read_report rows from each ReadReportBean: a circular head image from getZP, a name
 * from getXM, and a duration label; no click handling is attached here.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReadReportBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class ReadReportAdapter extends BaseRecyclerViewAdapter<ReadReportBean, BaseViewHolder> {
    public ReadReportAdapter(List<ReadReportBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_read_report;
    }

    @Override
    public void convert(BaseViewHolder holder, ReadReportBean item, int position) {
        CircleImageView headView = (CircleImageView) holder.getView(R.id.item_read_report_head);
        ImageLoader.loadCircle(mContext, item.getZP(), headView);
        holder.setText(R.id.item_read_report_name, item.getXM());
        // The duration value is concatenated with a minutes suffix as it stands, so a duration of
        // 45 displays as "45分钟" with no conversion or rounding.
        holder.setText(R.id.item_read_report_time, item.getDuration() + "分钟");
    }
}
