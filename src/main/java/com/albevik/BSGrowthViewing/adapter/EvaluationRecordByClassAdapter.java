/*
 * Binds per-class evaluation records to rows showing the index name, a signed and colored score,
 * the dimension name, the evaluator with the time, and an attachment grid. Each record's
 * attachment list fills a three-column photo grid tied to the hosting activity.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordByClassBean;
import com.albevik.BSGrowthViewing.ui.EvaluationRecordByClassActivity;
import com.albevik.BSGrowthViewing.widget.PhotosView;

import java.util.List;

public class EvaluationRecordByClassAdapter extends BaseRecyclerViewAdapter<EvaluationRecordByClassBean, BaseViewHolder> {
    public EvaluationRecordByClassAdapter(List<EvaluationRecordByClassBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_record_by_class;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationRecordByClassBean item, int position) {
        holder.setText(R.id.item_evaluation_record_by_class_index, item.getEvaluationIndexName());

        TextView tvScore = (TextView) holder.getView(R.id.item_evaluation_record_by_class_score);
        // Mark type 2 is a deduction shown with a minus in red; any other mark type gets a plus in
        // the primary color, e.g. number 5 becomes -5 or +5. Both branches set the color, so a
        // recycled row never keeps the previous row's color.
        if (item.getMarkType() == 2) {
            tvScore.setText("-" + item.getEvaluationNumber());
            tvScore.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            tvScore.setText("+" + item.getEvaluationNumber());
            tvScore.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }

        holder.setText(R.id.item_evaluation_record_by_class_first_index, item.getEvaluationDimensionalityName());
        // User name and the formatted evaluation time are separated by two tab characters.
        holder.setText(R.id.item_evaluation_record_by_class_time, item.getUserName() + "\t\t" + DateUtils.formatDateTime(item.getEvaluationTime()));
        PhotosView mPhotosView = (PhotosView) holder.getView(R.id.item_evaluation_record_by_class_photosView);
        // The context is cast to one specific activity class, so the adapter can only be bound
        // inside that activity; any other context throws ClassCastException.
        mPhotosView.setActivity((EvaluationRecordByClassActivity) mContext);
        mPhotosView.setSpanCount(3);
        mPhotosView.setAttachments(item.getAttachmentInfoList());
    }
}
