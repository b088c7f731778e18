/*
 * Binds mind-and-body report rows, using the type name as the title and the type content as the
 * score. The same content is also written to the standard field, which is then hidden, so only the
 * title and score are visible.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportBean;

import java.util.List;

public class SoundInBodyAndMindReportAdapter extends BaseRecyclerViewAdapter<SoundMindReportBean,BaseViewHolder> {
    public SoundInBodyAndMindReportAdapter(List<SoundMindReportBean> data) {
        super(data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sound_mind_report;
    }

    @Override
    public void convert(BaseViewHolder helper, SoundMindReportBean item, int position) {
        helper.setText(R.id.item_sound_mind_report_title,item.getTypeName());
        helper.setText(R.id.item_sound_mind_report_score,item.getTypeContent());
        helper.setText(R.id.item_sound_mind_report_score_standard,item.getTypeContent());
        helper.setVisible(R.id.item_sound_mind_report_score_standard,false);
    }
}
