/*
 * Renders one line chart per report index, with one series in each row's chart for every
 * sub-index, plotted across the term's weeks so far. The week span is seeded from TermManager's
 * current week when the adapter is built. refreshWithWeek can later replace both the span and the
 * rows. setupChart builds a point for every week from 0 up to weekCount - 1. It calls findWeekData
 * to fill any missing week with a zero score, so all series share the same x positions and labels.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.response.StudyReportIndexBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportIndexDataBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：学习成长报告adapter
 */

public class StudyDetailReportAdapter extends BaseRecyclerViewAdapter<StudyReportIndexBean, BaseViewHolder> {

    /**
     * Current week read once at construction; only its week number is used, to seed weekCount.
     */
    private final WeekBean currentWeek;
    /**
     * Number of weeks plotted per series; weeks are 0-based, so a value of 5 plots weeks 0 to 4.
     */
    private int weekCount;

    public StudyDetailReportAdapter(List<StudyReportIndexBean> list) {
        super(list);
        currentWeek = TermManager.getInstance().getCurrentWeek();
        weekCount = currentWeek.getWeekNo();
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.item_growth_report_study;
    }


    /**
     * weekCount is set before setData, so the rows rebound by the refresh already use the new
     * week range.
     */
    public void refreshWithWeek(@NonNull List<StudyReportIndexBean> beans, int weekCount) {
        this.weekCount = weekCount;
        super.setData(beans);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, StudyReportIndexBean item, int i) {
        baseViewHolder.setText(R.id.item_growth_report_study_title, item.getIndexName());
        LineChart lineChart = baseViewHolder.getView(R.id.item_growth_report_study_line);
        // Styling is reapplied on each bind because the chart view may be recycled from another
        // row.
        ChartStyler.initChart(lineChart);
        setupChart(lineChart, item);

    }

    private void setupChart(LineChart lineChart, StudyReportIndexBean item) {
        List<String> xLabels = new ArrayList<>();
        List<StudyReportIndexBean> indexList = item.getIndexList();
        List<ILineDataSet> lineDatas = new ArrayList<>();
        for (int i = 0; i < indexList.size(); i++) {
            StudyReportIndexBean indexBean = indexList.get(i);
            List<StudyReportIndexDataBean> dataList = indexBean.getDataList();
            List<Entry> entries = new ArrayList<>();
            for (int j = 0; j < weekCount; j++) {
                StudyReportIndexDataBean dataBean = findWeekData(dataList, j);
                entries.add(new Entry(dataBean.getWeekNo(), (float) dataBean.getScore()));
                // Labels are collected from the first series only, since every series covers the
                // same weeks; each shows the 0-based week plus one, so week 0 reads as 1.
                if (i == 0) xLabels.add(String.valueOf(dataBean.getWeekNo() + 1));
            }
            LineDataSet lineDataSet = new LineDataSet(entries, indexBean.getIndexName());

            // The i-th series takes the i-th palette color, so the order of the sub-index list
            // decides the colors.
            int color = ChartColors.getColors().get(i);
            lineDataSet.setLineWidth(2.5f);
            lineDataSet.setCircleRadius(3f);
            lineDataSet.setColor(color);
            lineDataSet.setCircleColor(color);
            lineDataSet.setHighLightColor(color);
            lineDataSet.setValueTextSize(8f);
            lineDatas.add(lineDataSet);
        }
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setValueFormatter(new ListAxisFormatter(xLabels));
        // With 3 weeks the labels are 1, 2 and 3, and the axis is asked for 4 labels.
        xAxis.setLabelCount(xLabels.size() + 1);
        LineData lineData = new LineData(lineDatas);

        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    // 找不到对应周的数据时补一条 0 分的数据
    private StudyReportIndexDataBean findWeekData(List<StudyReportIndexDataBean> dataList, int weekNo) {
        // Linear scan for each week, so building one series costs weekCount times the list size;
        // if a week appears twice, the first match wins.
        for (StudyReportIndexDataBean dataBean : dataList) {
            if (dataBean.getWeekNo() == weekNo) return dataBean;
        }
        return new StudyReportIndexDataBean(weekNo, 0D);
    }
}
