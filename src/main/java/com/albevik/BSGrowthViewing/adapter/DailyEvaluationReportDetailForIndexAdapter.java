/*
 * Binds per-index report details to the shared daily report detail row, in one of two modes set by
 * viewMode. In mode 329, the title is the index name plus a coloured evaluation number, and a
 * content line adds XM with the creation time. In any other mode, a single title line joins XM,
 * the index name and a count. setDataWithMode switches the mode and the data together.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.DailyReportIndexDetailBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public class DailyEvaluationReportDetailForIndexAdapter extends BaseRecyclerViewAdapter<DailyReportIndexDetailBean,BaseViewHolder> {
    // 显示方式，默认329
    public int viewMode = 329;
    public DailyEvaluationReportDetailForIndexAdapter(List<DailyReportIndexDetailBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, DailyReportIndexDetailBean bean, int position) {
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.item_daily_report_detail_head);
        // The avatar comes from getZP(), not from a picture field as in the other detail adapters.
        ImageLoader.loadImage(mContext,bean.getZP(),imageView);
        if (viewMode==329) {
            // Two tabs are placed before the number. The colour span starts at the first one, so
            // both tabs and the number are coloured. For example, "Focus\t\t3" colours "\t\t3".
            String title = bean.getEvaluationIndexName() + "\t\t" + bean.getEvaluationNumber();
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                    title.indexOf("\t"),
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tv = (TextView) holder.getView(R.id.item_daily_report_detail_title);
            tv.setText(spannableString);
            // The creation time is reformatted from DateUtils.DEFAULT_FORMAT to minute precision,
            // then wrapped as "于 … 获得" after XM.
            holder.setText(R.id.item_daily_report_detail_content,bean.getXM() + "\t\t于" + DateUtils.convertFormat(bean.getCreatTime(),
                    (SimpleDateFormat) DateUtils.DEFAULT_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
            // The content line is shown again explicitly because a recycled row may come from the
            // other mode, where it was hidden.
            holder.setVisible(R.id.item_daily_report_detail_content,true);
        }else {
            // In count mode, XM, the index name and the count are joined with double tabs and
            // ended with "次". No colour span is applied.
            holder.setText(R.id.item_daily_report_detail_title,bean.getXM()+"\t\t"+bean.getEvaluationIndexName()+"\t\t"+bean.getCounts()+"次");
            holder.setText(R.id.item_daily_report_detail_content,"");
            holder.setVisible(R.id.item_daily_report_detail_content,false);
        }

    }

    /**
     * The mode is assigned before the new list is handed to the base class, so the rows bound from
     * that list read the new mode. viewMode is a single adapter-wide field, so every row switches
     * together.
     */
    public void setDataWithMode(@NonNull List<DailyReportIndexDetailBean> datas,int viewMode) {
        this.viewMode = viewMode;
        super.setData(datas);
    }
}
