/*
 * Fills item_report_sound_mind_quality rows with four text fields from each SoundMindAnalyzeBean:
 * type name, index number, getIndexNameNJ value and level name; it has no click handling or
 * view-type logic.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SoundMindAnalyzeBean;

import java.util.List;

public class ReportSoundMindQualityAdapter extends BaseRecyclerViewAdapter<SoundMindAnalyzeBean,BaseViewHolder> {
    public ReportSoundMindQualityAdapter(List<SoundMindAnalyzeBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_sound_mind_quality;
    }

    @Override
    public void convert(BaseViewHolder holder, SoundMindAnalyzeBean item, int position) {
        holder.setText(R.id.item_report_sound_mind_quality_title,item.getTypeName());
        // Appending an empty string turns the value into text before setText, so a non-String
        // value is shown in its string form and null appears as the text null.
        holder.setText(R.id.item_report_sound_mind_quality_student,item.getIndexNumber()+"");
        holder.setText(R.id.item_report_sound_mind_quality_grade,item.getIndexNameNJ()+"");
        holder.setText(R.id.item_report_sound_mind_quality_evaluation,item.getLevelName());
    }
}
