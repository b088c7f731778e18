/*
 * Fills report-detail rows with the student's photo, an item title and a score line. The title
 * joins the item name and the formatted score with a tab, and the score part is coloured with
 * colorPrimary through a span. The content line joins student name, evaluator name and formatted
 * creation time with double tabs.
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
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolIndex;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * <p>
 *     课后活动报告明细：评价项和得分，学生、评价人和时间
 * </p>
 */
public class AfterSchoolActivitiesReportDetailAdapter extends BaseRecyclerViewAdapter<AfterSchoolIndex, BaseViewHolder> {

    public AfterSchoolActivitiesReportDetailAdapter(List<AfterSchoolIndex> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_deily_report_detail;
    }

    @Override
    public void convert(BaseViewHolder holder, AfterSchoolIndex item, int position) {
        CircleImageView imageView = holder.getView(R.id.item_daily_report_detail_head);
        ImageLoader.loadImage(mContext, item.getPhoto(), R.drawable.icon_default_head, imageView);
        // 得分部分用主题色，例如 "守时\t+2"
        String title = item.getItemName() + "\t+" + new DecimalFormat("0.#").format(item.getScore());
        SpannableString spannableString = new SpannableString(title);
        // The span starts at the last tab, so it covers the tab, the plus sign and the score, for
        // example "\t+2", and leaves the item name uncoloured.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)),
                title.lastIndexOf("\t"), title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv = holder.getView(R.id.item_daily_report_detail_title);
        tv.setText(spannableString);
        holder.setText(R.id.item_daily_report_detail_content, item.getStudentName() + "\t\t"
                + item.getCreateUserName() + "\t\t" + DateUtils.formatDateTime(item.getCreateTime()));
        // The content view is made visible explicitly on every bind, whatever state the reused
        // view was left in.
        holder.setVisible(R.id.item_daily_report_detail_content, true);
    }
}
