/*
 * Binds daily report content to the detail row. Each row shows an avatar, a title with a signed
 * and coloured evaluation number, and a content line giving the creation time. Unlike the other
 * detail adapters, convert does not check viewMode, so every row is drawn the same way.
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
import com.albevik.BSGrowthViewing.bean.response.DailyReportContentBean;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

public class DailyReportDetailAdapter extends BaseRecyclerViewAdapter<DailyReportContentBean,BaseViewHolder> {
    public int viewMode = 329;
    public DailyReportDetailAdapter(List<DailyReportContentBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, DailyReportContentBean bean, int position) {
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.item_daily_report_detail_head);
        ImageLoader.loadImage(mContext,bean.getPictureUrl(),imageView);
        String typeName = "";
        // A markType of 1 gives a plus sign. Every other value, including 0, is shown as a minus.
        if (bean.getMarkType()==1) {
            typeName = "\t+";
        }else {
            typeName = "\t-";
        }
        // For the index "Tidy", markType 1 and a number of 2, the title is "Tidy\t+2". The colour
        // span then starts at the tab and covers "\t+2", so the sign is coloured together with the
        // number.
        String title = bean.getEvaluationIndexName() + typeName + bean.getEvaluationNumber();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                title.indexOf("\t"),
                spannableString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv = (TextView) holder.getView(R.id.item_daily_report_detail_title);
        tv.setText(spannableString);
        // The creation time is parsed with DateUtils.DEFAULT_FORMAT and shown as "yyyy-MM-dd
        // HH:mm" inside "于 … 获得", after the index name.
        holder.setText(R.id.item_daily_report_detail_content,bean.getEvaluationIndexName() + "\t\t" +
                "于" + DateUtils.convertFormat(
                bean.getCreatTime(),
                (SimpleDateFormat) DateUtils.DEFAULT_FORMAT,
                new SimpleDateFormat("yyyy-MM-dd HH:mm")
                ) + "获得");
        // The content line is set visible on every bind, since the shared row layout can also be
        // bound with it hidden.
        holder.setVisible(R.id.item_daily_report_detail_content,true);


    }
}
