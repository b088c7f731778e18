/*
 * Draws one line chart per BehaviorProtocolBean: convert sets the title from the index name and
 * applies ChartStyler defaults, then bindChart turns the parallel week and score lists into chart
 * entries. The chart is restyled and given fresh data on every bind, so a recycled row never keeps
 * the previous item's series. The x-axis labels come from a list built alongside the entries and
 * handed to ListAxisFormatter.
 */
package com.albevik.BSGrowthViewing.adapter;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.BehaviorProtocolBean;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class ReportBehaviorYXQLAdapter extends BaseRecyclerViewAdapter<BehaviorProtocolBean,BaseViewHolder> {
    public ReportBehaviorYXQLAdapter(List<BehaviorProtocolBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_growth_report_behavior_yxql;
    }

    @Override
    public void convert(BaseViewHolder holder, BehaviorProtocolBean item, int position) {
        holder.setText(R.id.item_growth_report_behavior_yxql_title, item.getIndexName());
        LineChart chart = (LineChart) holder.getView(R.id.item_growth_report_behavior_yxql_line);
        ChartStyler.initChart(chart);
        bindChart(chart,item);
    }

    private void bindChart(LineChart chart, BehaviorProtocolBean item) {
        List<Double> scoreList = item.getScoreList();
        List<Integer> weekList = item.getWeekList();
        // Only pairs present in both lists are plotted: with 5 scores and 4 weeks, count is 4 and
        // the fifth score is dropped. Empty lists leave only the origin point added below.
        int count = Math.min(scoreList.size(), weekList.size());
        List<String> xValues = new ArrayList<>();
        List<ILineDataSet> sets = new ArrayList<>();
        List<Entry> entryList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The week number itself is the x value, not the loop index, so weeks 3, 5 and 8 plot
            // at x = 3, 5 and 8 with gaps between them.
            Entry entry = new Entry(weekList.get(i), scoreList.get(i).floatValue());
            entryList.add(entry);
            xValues.add(String.valueOf(weekList.get(i)));
        }
        // An origin point (0, 0) and a matching "0" label go at the front of both lists, so the
        // line always starts at zero and the labels stay aligned with the entries: weeks [1, 2]
        // become labels ["0", "1", "2"].
        entryList.add(0, new Entry(0, 0));
        xValues.add(0, "0");
        LineDataSet dataSet = new LineDataSet(entryList, item.getIndexName());
        int color = ChartColors.getColors().get(0);
        dataSet.setLineWidth(2.5f);
        dataSet.setCircleRadius(3f);
        dataSet.setColor(color);
        dataSet.setCircleColor(color);
        dataSet.setHighLightColor(color);
        dataSet.setValueTextSize(8f);
        sets.add(dataSet);
        XAxis xAxis = chart.getXAxis();
        xAxis.setValueFormatter(new ListAxisFormatter(xValues));
        // One label is requested per point, and the axis is pinned at 0 so the inserted origin is
        // never clipped.
        xAxis.setLabelCount(xValues.size());
        xAxis.setAxisMinimum(0f);
        LineData data = new LineData(sets);
        // Point values are printed with one decimal digit, so a score of 4 shows as 4.0.
        data.setValueFormatter(new com.github.mikephil.charting.formatter.DefaultValueFormatter(1));
        chart.setData(data);
        chart.invalidate();
    }
}
