/*
 * Binds report indexes to the daily report detail row: an avatar, a title and an optional content
 * line. The public viewMode field picks one of two layouts for every row at once. Mode 329 shows
 * the index name with a coloured score and a timestamped line. Any other value shows only the name
 * with a count of times.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class DailyEvaluationReportDetailAdapter extends BaseRecyclerViewAdapter<ReportIndexBean,BaseViewHolder> {
    // 显示方式，默认329
    public int viewMode = 329;
    public DailyEvaluationReportDetailAdapter(List<ReportIndexBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, ReportIndexBean bean, int position) {
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.item_daily_report_detail_head);
        ImageLoader.loadImage(mContext,bean.getPicture(),imageView);
        // The mode is read on every bind. Changing viewMode only affects rows once they are
        // rebound.
        if (viewMode==329) {
            // A tab separates the name from the score so the colour span can find where the score
            // begins. For a name "Reading" and a score of 5, the title is "Reading\t5" and the
            // span covers "\t5".
            String title = bean.getIndexName() + "\t" + bean.getScore();
            SpannableString spannableString = new SpannableString(title);
            // The span starts at the first tab in the title. A tab inside the index name itself
            // would therefore move the colour start earlier.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                    title.indexOf("\t"),
                    spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tv = (TextView) holder.getView(R.id.item_daily_report_detail_title);
            tv.setText(spannableString);
            // The evaluation time is parsed with DateUtils.DEFAULT_FORMAT and shown to the minute
            // as "yyyy-MM-dd HH:mm", inside the phrase "于 … 获得".
            holder.setText(R.id.item_daily_report_detail_content,bean.getIndexName() + "\t\t于" + DateUtils.convertFormat(bean.getEvaluationTime(),
                    (SimpleDateFormat) DateUtils.DEFAULT_FORMAT, new SimpleDateFormat("yyyy-MM-dd HH:mm")) + "获得");
            // Rows are recycled between modes, so the content view must be made visible again here
            // after the other branch hid it.
            holder.setVisible(R.id.item_daily_report_detail_content,true);
        }else {
            // In count mode the title is the index name followed directly by the count and "次",
            // with no separator.
            holder.setText(R.id.item_daily_report_detail_title,bean.getIndexName()+bean.getCount()+"次");
            holder.setText(R.id.item_daily_report_detail_content,"");
            holder.setVisible(R.id.item_daily_report_detail_content,false);
        }

    }
}
