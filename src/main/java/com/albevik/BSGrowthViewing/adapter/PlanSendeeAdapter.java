/*
 * Binds recipients of a plan to item_plan_sendee, showing the student's photo and name, a date and
 * a completion label. The date is the record date when present, otherwise the end date, and the
 * record status picks the label.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class PlanSendeeAdapter extends BaseRecyclerViewAdapter<FseListbyActivityBean, BaseViewHolder> {

    public PlanSendeeAdapter(List<FseListbyActivityBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_plan_sendee;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListbyActivityBean model, int position) {
        // A null or empty record date falls back to the end date.
        if (TextUtils.isEmpty(model.getRecordDate())) {
            holder.setText(R.id.tv_time, DateUtils.formatDate(model.getEndDate()));
        } else {
            holder.setText(R.id.tv_time, DateUtils.formatDate(model.getRecordDate()));
        }

        ImageLoader.loadImage(mContext, model.getStudentInfo().getZP(), R.drawable.icon_default_head,
                (CircleImageView) holder.getView(R.id.iv_img));
        holder.setText(R.id.tv_name, model.getStudentInfo().getXM());
        // 1 is done, 2 not done and 3 done late; any other status leaves the label as it was.
        if (model.getRecordStatus() == 1) {
            holder.setText(R.id.tv_state, "完成");
        } else if (model.getRecordStatus() == 2) {
            holder.setText(R.id.tv_state, "未完成");
        } else if (model.getRecordStatus() == 3) {
            holder.setText(R.id.tv_state, "延时完成");
        }
    }


}
