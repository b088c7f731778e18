/*
 * Binds post-application rows to item_own_ms: applicant photo and name, post name, a timestamp and
 * a review status label. The time shown is the verification time once one exists, otherwise the
 * creation time. The status decides both the label text and its color.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.OwnMsBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.List;

public class OwnMSAdapter extends BaseRecyclerViewAdapter<OwnMsBean, BaseViewHolder> {
    public OwnMSAdapter(List<OwnMsBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_own_ms;
    }

    @Override
    public void convert(BaseViewHolder holder, OwnMsBean model, int position) {
        ImageLoader.loadImage(mContext, model.getStudentZP(), R.drawable.icon_default_head, (CircleImageView) holder.getView(R.id.iv_icon));
        holder.setText(R.id.tv_name, model.getCreateUserName());
        holder.setText(R.id.tv_dutyName, model.getDutyName());
        // TextUtils.isEmpty treats null and "" alike, so an entry with no verification time falls
        // back to the creation time.
        if (!TextUtils.isEmpty(model.getVerifiedTime())){
            holder.setText(R.id.tv_time, DateUtils.formatDate(model.getVerifiedTime()));
        } else {
            holder.setText(R.id.tv_time, DateUtils.formatDate(model.getCreateTime()));
        }

        TextView tv_state = holder.getView(R.id.tv_state);
        // Status 1 is pending (default text color), 2 approved (primary color) and 3 rejected
        // (unComplete color); any other value sets neither text nor color for this row.
        switch (model.getVerifyStatus()) {
            case 1:
                tv_state.setText("未审核");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.textColor));
                break;
            case 2:
                tv_state.setText("审核通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tv_state.setText("审核不通过");
                tv_state.setTextColor(mContext.getResources().getColor(R.color.unComplete));
                break;
        }

    }
}
