/*
 * Binds evaluation records to rows showing the evaluated object and index, a styled score, the
 * record date and the evaluation date-time. The score is built as a span: a minus sign for mark
 * type 2, the number, a tab, then an icon placeholder when material exists.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.alnora.baselibrary.utils.DrawableUtils;

import java.util.List;

public class EvaluationRecordAdapter extends BaseRecyclerViewAdapter<EvaluationRecordBean, BaseViewHolder> {
    public EvaluationRecordAdapter(List<EvaluationRecordBean> datas) {
        super(datas);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_evaluation_record;
    }

    @Override
    public void convert(BaseViewHolder holder, EvaluationRecordBean item, int position) {
        // Object name and index name are joined by a single tab character.
        holder.setText(R.id.evaluation_record_content, item.getEvaluationObjectName() + "\t" + item.getEvaluationIndexName());
        TextView tvScore = (TextView) holder.getView(R.id.evaluation_record_score);
        tvScore.setText(buildScoreText(item));

        // The creation time is shown as a date only, while the evaluation time on the next line
        // keeps its time part.
        holder.setText(R.id.evaluation_record_time, DateUtils.formatDate(item.getCreateTime()));
        holder.setText(R.id.evaluation_record_evaluation_time, DateUtils.formatDateTime(item.getEvaluationTime()));
    }

    // Score is colored by mark type; an attachment icon follows the tab when material exists
    private SpannableString buildScoreText(EvaluationRecordBean item) {
        // Mark type 2 adds a minus; any other mark type shows the bare number with no plus. The
        // placeholder word after the tab exists only so the image span has characters to cover,
        // e.g. mark type 2, number 3 and material 1 give minus three, a tab, then the placeholder.
        String scoreText = (item.getMarkType() == 2 ? "-" : "") + item.getEvaluationNumber() + "\t" + (item.getISMaterial() == 1 ? "图片" : "");
        SpannableString scoreSpanText = new SpannableString(scoreText);
        // The color span covers everything before the first tab, which is the sign and the number;
        // the tab appended above ensures indexOf finds a position.
        scoreSpanText.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(item.getMarkType() == 2 ? R.color.red : R.color.colorPrimary)), 0, scoreText.indexOf("\t"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The image span runs from the tab to the end, so the icon replaces the tab and the
        // placeholder word; without material the text ends at the tab and no image span is added.
        if(item.getISMaterial() == 1) scoreSpanText.setSpan(new ImageSpan(DrawableUtils.getDrawable(mContext,R.drawable.icon_enclosure)), scoreText.indexOf("\t"),scoreText.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return scoreSpanText;
    }
}
