/*
 * Renders one styled line chart per LineData, titled from its first data set's label, with x-axis
 * labels shared by every row. setDataWithLabels stores the label list before handing the data to
 * the base adapter, so each chart bound afterwards formats its axis with those labels.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细数据adapter
 */
public class SoundInBodyAndMindDetailAdapter extends BaseRecyclerViewAdapter<LineData,BaseViewHolder> {
    /**
     * Shared by all rows. It starts empty and is replaced by the list passed to setDataWithLabels.
     */
    List<String> labels =new ArrayList<>();

    public SoundInBodyAndMindDetailAdapter(List<LineData> data) {
        super(data);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_sound_in_body_and_mind;
    }

    @Override
    public void convert(BaseViewHolder helper, LineData item, int position) {
        String name = item.getDataSetLabels()[0];
        // Drops the first two characters of the label, so "XYHeight" shows "Height". The label
        // needs at least two characters.
        helper.setText(R.id.item_sound_in_body_and_mind_title,name.substring(2, name.length()));
        LineChart lineChart = (LineChart) helper.getView(R.id.item_sound_in_body_and_mind_line);
        ChartStyler.initChart(lineChart);
        lineChart.setData(item);
        lineChart.invalidate();
        //X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new ListAxisFormatter(labels));
        // Requests one more label than there are entries in labels.
        xAxis.setLabelCount(labels.size()+1);
    }

    public void setDataWithLabels(@NonNull List<LineData> data, List<String> labels) {
        this.labels = labels;
        super.setData(data);
    }
}
