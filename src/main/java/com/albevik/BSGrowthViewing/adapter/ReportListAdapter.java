/*
 * Renders each ReportIndexBean as a titled pie chart whose slices are its child indexes, and
 * forwards slice taps to an optional EntryClickListener. convert styles the chart, fills it
 * through bindPieChart and installs a selection listener. bindPieChart stores each child bean as
 * its slice's data object, which the selection callback later casts back to ReportIndexBean. The
 * listener field is read at tap time, so setListener can be called before or after rows are bound.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.listener.EntryClickListener;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseRecyclerViewAdapter<ReportIndexBean, BaseViewHolder> {
    /**
     * Optional callback; while it is null, slice taps are only logged.
     */
    EntryClickListener listener;

    public void setListener(EntryClickListener listener) {
        this.listener = listener;
    }

    public ReportListAdapter(List<ReportIndexBean> mData) {
        super(mData);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_pie;
    }

    @Override
    public void convert(BaseViewHolder holder, ReportIndexBean item, int position) {
        holder.setText(R.id.item_report_title, item.getIndexName());
        PieChart chart = (PieChart) holder.getView(R.id.item_report_pie);
        ChartStyler.initChart(chart);
        bindPieChart(chart,item);
        chart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, com.github.mikephil.charting.highlight.Highlight highlight) {
                // The cast holds because bindPieChart passes each child bean as the PieEntry data.
                // The position forwarded below is the row position captured when the row was
                // bound, not the slice index.
                ReportIndexBean indexBean= (ReportIndexBean) e.getData();
                LogUtils.log(e.toString()+"---------"+highlight.toString());
                LogUtils.log(indexBean.toString());
                if (listener!=null){
                    listener.onEntrySelected(e,position);
                }
            }
            @Override
            public void onNothingSelected() {
            }
        });
    }

    private void bindPieChart(PieChart chart, ReportIndexBean item) {
        List<PieEntry> entries =new ArrayList<>();
        List<ReportIndexBean> childrenIndexList = item.getChildrenIndexList();
        // Each child becomes one slice sized by its count and labelled as name, colon, count and a
        // people suffix, so a child "A" with count 12 gives "A:12人". An empty children list yields
        // a chart with no slices.
        for (int i = 0; i < childrenIndexList.size(); i++) {
            ReportIndexBean bean = childrenIndexList.get(i);
            PieEntry pieEntry = new PieEntry(bean.getCount(),bean.getIndexName()+":"+bean.getCount()+"人",bean);
            entries.add(pieEntry);
        }
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        pieDataSet.setColors(ChartColors.getColors());
        PieData lineData = new PieData(pieDataSet);
        // Slice values are drawn through PercentFormatter as white text at size 11.
        lineData.setValueFormatter(new PercentFormatter());
        lineData.setValueTextSize(11f);
        lineData.setValueTextColor(Color.WHITE);
        // The two-second XY animation starts on every bind, so scrolling a row back into view
        // replays it.
        chart.animateXY(2000,2000);
        chart.setData(lineData);
        chart.invalidate();
    }
}
