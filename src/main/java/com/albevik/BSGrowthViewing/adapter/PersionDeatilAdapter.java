/*
 * Binds one student's task records to item_persion_detail, showing a date, a completion label and,
 * for unfinished records, a submit button. The record status picks the case: 1 is on time, 3 is
 * done with its own record date, and anything else is unfinished. The commitState passed at
 * construction hides the submit button when it is 1. The button's style depends on whether the
 * begin date has been reached.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.FseListbyActivityBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PersionDeatilAdapter extends BaseRecyclerViewAdapter<FseListbyActivityBean, BaseViewHolder> {

    /**
     * Defaults to 1, but the constructor always overwrites it.
     */
    int commitState = 1;
    public PersionDeatilAdapter(List<FseListbyActivityBean> datas , int commitState) {
        super(datas);
        this.commitState = commitState;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_persion_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, FseListbyActivityBean model, int position) {
        TextView tv_startTime = holder.getView(R.id.tv_startTime);
        TextView tv_satate = holder.getView(R.id.tv_satate);
        TextView tv_endTime = holder.getView(R.id.tv_endTime);
        TextView tv_comnit = holder.getView(R.id.tv_comnit);
        // Status 1 shows only the end date; the second date and the button are hidden.
        if (model.getRecordStatus() == 1) {
            tv_startTime.setText(DateUtils.formatDate(model.getEndDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("按时完成");
            tv_endTime.setVisibility(View.GONE);
            tv_comnit.setVisibility(View.GONE);
        } else if (model.getRecordStatus() == 3) {
            tv_startTime.setText(DateUtils.formatDate(model.getEndDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("已完成");
            tv_endTime.setVisibility(View.VISIBLE);
            tv_endTime.setText(DateUtils.formatDate(model.getRecordDate()));
            tv_comnit.setVisibility(View.GONE);
        } else {
            tv_startTime.setText(DateUtils.formatDate(model.getBeginDate()));
            tv_startTime.setVisibility(View.VISIBLE);
            tv_satate.setVisibility(View.VISIBLE);
            tv_satate.setText("未完成");
            tv_endTime.setVisibility(View.GONE);

            if(commitState ==  1) {
                tv_comnit.setVisibility(View.GONE);
            }else {
                tv_comnit.setVisibility(View.VISIBLE);
            }
            // The pattern must match the format of getBeginDate, since compareDate parses both
            // strings with this format.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The button is styled even when hidden: a result other than -1 selects the white
            // active style, and -1 the grey one.
            if (DateUtils.compareDate(format.format(new Date(System.currentTimeMillis())), model.getBeginDate(), format) != -1) {
                tv_comnit.setBackgroundResource(R.drawable.shape_text_notice_flex);
                tv_comnit.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                tv_comnit.setBackgroundResource(R.drawable.shape_text_notice_flex_gray);
                tv_comnit.setTextColor(mContext.getResources().getColor(R.color.textColorLight));
            }
        }
    }
}
