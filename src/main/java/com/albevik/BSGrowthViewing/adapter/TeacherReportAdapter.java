/*
 * Lays out audit reminders in a zigzag list: even positions use the left layout and odd positions
 * the right one, chosen through a custom view type. Each row takes a color from a six-entry
 * palette by position. It also gets a sentence built from the item's name and count, and a ring
 * showing the count. Its remark comes from buildRemark, which enlarges and colors the ranking
 * figure.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ActivityAuditBean;
import com.albevik.BSGrowthViewing.widget.RoundProgressBar;

import java.util.List;

public class TeacherReportAdapter extends BaseRecyclerViewAdapter<ActivityAuditBean, BaseViewHolder> {

    public TeacherReportAdapter(List<ActivityAuditBean> list) {
        super(list);
    }

    /**
     * Cycled by position, so position 7 takes colors[7 % 6], which is colors[1].
     */
    String[] colors = new String[]{"#86ef6b", "#6aefd4", "#ef6b86", "#6b86ef", "#d86bef", "#efd26b"};

    // 奇数位置使用右侧布局
    @Override
    public int getItemType(int position) {
        // 80 is the view type for odd positions; getLayoutId and convert both test for the same
        // value, so all three must change together.
        return position % 2 == 1 ? 80 : super.getItemType(position);
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == 80) {
            return R.layout.item_teacher_report_right;
        } else {
            return R.layout.item_teacher_report_left;
        }
    }


    @Override
    public void convert(BaseViewHolder holder, ActivityAuditBean item, int position) {
        // The holder's own view type is checked rather than the position parity, so the binder
        // always matches the layout that was inflated.
        int itemViewType = holder.getItemViewType();
        if (itemViewType == 80) {
            bindRight(holder, item, colors[position % colors.length]);
        } else {
            bindLeft(holder, item, colors[position % colors.length]);
        }
    }

    private void bindLeft(BaseViewHolder holder, ActivityAuditBean item, String color) {
        // An item without an id shows just its name; with an id, its name and count are placed in
        // the review sentence.
        holder.setText(R.id.item_teacher_report_left_content, TextUtils.isEmpty(item.getId()) ? item.getName() : "你再" + item.getName() + "里有" + item.getCount() + "条记录需要去审核");
        holder.setText(R.id.item_teacher_report_left_remark, buildRemark(item.getId(), item.getRemark()));
        RoundProgressBar progressBar = holder.getView(R.id.item_teacher_report_left_progress);
        progressBar.setCricleColor(Color.parseColor(color));
        progressBar.setCenterText(item.getCount() + "");
        // A negative count is drawn in red, and any other count in the normal text color.
        progressBar.setTextColor(mContext.getResources().getColor(item.getCount() < 0 ? R.color.red : R.color.textColor));

    }

    private void bindRight(BaseViewHolder holder, ActivityAuditBean item, String color) {
        holder.setText(R.id.item_teacher_report_right_content, TextUtils.isEmpty(item.getId()) ? item.getName() : "你再" + item.getName() + "里有" + item.getCount() + "条记录需要去审核");
        holder.setText(R.id.item_teacher_report_right_remark, buildRemark(item.getId(), item.getRemark()));
        RoundProgressBar progressBar = holder.getView(R.id.item_teacher_report_right_progress);
        // Only the right-side ring is set to full progress; the left binding never sets progress.
        progressBar.setProgress(100);
        progressBar.setCricleColor(Color.parseColor(color));
        progressBar.setCenterText(item.getCount() + "");
        progressBar.setTextColor(mContext.getResources().getColor(item.getCount() < 0 ? R.color.red : R.color.textColor));
    }

    // 以"打败了"/"超越了"开头的备注，把其后到"位"之间的内容放大并着色
    private SpannableString buildRemark(String id, String remark) {
        // Items with an id but no remark fall back to the 去看看 prompt.
        if (TextUtils.isEmpty(remark) && !TextUtils.isEmpty(id)) remark = "去看看";
        SpannableString ss = null;
        try {
            ss = new SpannableString(remark);
            if (!TextUtils.isEmpty(remark) && (remark.startsWith("打败了") || remark.startsWith("超越了"))) {
                AbsoluteSizeSpan ads = new AbsoluteSizeSpan(38);
                ForegroundColorSpan bss = new ForegroundColorSpan(Color.parseColor("#6b86ef"));
                // Spans run from index 3, just after the three-character prefix, up to 位: for
                // 打败了85位同学 they cover 85. If 位 is missing, indexOf gives -1, setSpan throws, and
                // the catch returns the text with no styling.
                ss.setSpan(ads, 3, remark.indexOf("位"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(bss, 3, remark.indexOf("位"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;

    }

}
