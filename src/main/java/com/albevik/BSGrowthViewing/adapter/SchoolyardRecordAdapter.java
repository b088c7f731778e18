/*
 * Renders one row per student with a name and a line of score columns. On each bind, convert
 * empties the container, adds one column per item score in list order, and then adds a final
 * column with the total points. createScoreView builds every column with the same equal-width
 * layout.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardBean;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardItemScore;

import java.util.List;

public class SchoolyardRecordAdapter extends BaseRecyclerViewAdapter<SchoolyardBean, BaseViewHolder> {

    int itemSpacing = DimenUtils.dp2px(8);

    public SchoolyardRecordAdapter(List<SchoolyardBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.item_schoolyard_record;
    }

    @Override
    public void convert(BaseViewHolder holder, final SchoolyardBean data, final int position) {
        holder.setText(R.id.tv_student_name,data.getMemberName());
        LinearLayout ll_score_container = (LinearLayout) holder.getView(R.id.ll_score_container);
        // Rows are recycled, so the columns added for a previous bean must be cleared or they
        // would pile up.
        ll_score_container.removeAllViews();
        List<SchoolyardItemScore> itemScorList = data.getItemScorList();
        // A null score list still yields a row, holding just the total column.
        if(itemScorList!=null){
            for(SchoolyardItemScore item:itemScorList){
                ll_score_container.addView(createScoreView(item.getScore()+""));
            }
        }
        ll_score_container.addView(createScoreView(data.getTotalPoints()+""));
    }

    @NonNull
    private TextView createScoreView(String score) {
        TextView tv_score = new TextView(mContext);
        // Zero width with weight 1 splits the row evenly. With three item scores plus the total,
        // each of the four columns takes a quarter of the width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        layoutParams.gravity= Gravity.CENTER;
        tv_score.setLayoutParams(layoutParams);
        // Single-line text at 13 sp keeps every column to one line of the same height.
        tv_score.setTextSize(13);
        tv_score.setText(score);
        tv_score.setSingleLine();
        tv_score.setGravity(Gravity.CENTER);
        return tv_score;
    }
}
