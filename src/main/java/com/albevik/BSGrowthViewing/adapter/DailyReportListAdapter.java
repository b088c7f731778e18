/*
 * Draws one pie chart per daily report item. Each slice is one of the item's second-level entries.
 * convert styles the chart, fills it through setChartData and attaches a selection listener. When
 * a slice is tapped, that listener passes the selected entry and the row position to the
 * EntryClickListener set by setListener. Each slice carries its own ReportDailyBean as entry data,
 * so callers can recover which sub-index was chosen.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.ReportDailyBean;
import com.albevik.BSGrowthViewing.listener.EntryClickListener;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class DailyReportListAdapter extends BaseRecyclerViewAdapter<ReportDailyBean, BaseViewHolder> {
    /**
     * Optional callback. When it is null, slice taps are only logged.
     */
    EntryClickListener listener;

    public void setListener(EntryClickListener listener) {
        this.listener = listener;
    }

    public DailyReportListAdapter(List<ReportDailyBean> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_pie;
    }

    @Override
    public void convert(BaseViewHolder holder, ReportDailyBean bean, final int position) {
        holder.setText(R.id.item_report_title, bean.getName());
        PieChart pieChart = (PieChart) holder.getView(R.id.item_report_pie);
        // Styling runs before data is set on every bind, so a recycled chart is restyled and then
        // refilled with this row's entries.
        ChartStyler.initChart(pieChart);
        setChartData(pieChart,bean);
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The cast holds because setChartData attaches each second-level bean as the
                // PieEntry data.
                ReportDailyBean bean = ((ReportDailyBean)e.getData());
                LogUtils.log(e.toString()+"---------"+h.toString());
                LogUtils.log(bean.toString());
                // position is captured when the row is bound, so the callback reports the row of
                // that bind along with the entry.
                if (listener!=null) {
                    listener.onEntrySelected(e,position);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Builds one slice per second-level bean, using its index score as the slice value.
     * getClassSecondIndexInfoList must return a non-null list.
     */
    private void setChartData(PieChart pieChart, ReportDailyBean bean) {
        List<PieEntry> values = new ArrayList<>();
        List<ReportDailyBean> secondBeans = bean.getClassSecondIndexInfoList();
        for (int i = 0; i < secondBeans.size(); i++) {
            ReportDailyBean secondBean = secondBeans.get(i);
            // The label truncates the score to an int and appends "人". A score of 12.7 draws a
            // 12.7 slice labelled "Name:12人". The bean is attached as entry data for the selection
            // listener.
            PieEntry pe = new PieEntry(
                    (float) secondBean.getIndexScore(),
                    secondBean.getName()+":"+((int) secondBean.getIndexScore())+"人",
                    secondBean
            );
            values.add(pe);
        }
        PieDataSet pieDataSet = new PieDataSet(values, "");
        pieDataSet.setColors(ChartColors.getColors());
        PieData pieData = new PieData(pieDataSet);
        // PercentFormatter formats the slice values drawn on the chart as percentages, in white
        // 11-unit text.
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11.0f);
        pieData.setValueTextColor(Color.WHITE);
        // Both axes animate for 2000 ms on every bind, including when a row is rebound while
        // scrolling.
        pieChart.animateXY(2000,2000);
        pieChart.setData(pieData);
        pieChart.invalidate();
    }
}
