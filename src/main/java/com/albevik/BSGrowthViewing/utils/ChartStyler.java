/*
 * Applies the shared look to MPAndroidChart charts, choosing settings by the chart's type.
 */
package com.albevik.BSGrowthViewing.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;

/**
 * 图表统一样式：
 * 柱状图/折线图 X 轴在底部、无竖向网格、刻度间隔 1，右侧 Y 轴隐藏，左侧 Y 轴从 0 开始；
 * 饼图显示中间空心。
 */
public class ChartStyler {

    public static void initChart(Chart chart) {
        // Bar and line charts both extend BarLineChartBase, so this one branch styles both; chart
        // types other than these and PieChart are left untouched.
        if (chart instanceof BarLineChartBase) {
            BarLineChartBase barLineChart = (BarLineChartBase) chart;
            XAxis xAxis = barLineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // A granularity of 1 keeps axis labels at least one unit apart, so index-based x
            // values do not repeat labels when zoomed in.
            xAxis.setGranularity(1f);
            barLineChart.getAxisRight().setEnabled(false);
            // The left axis minimum is fixed at 0, so bars start from zero even when all values
            // are large.
            barLineChart.getAxisLeft().setAxisMinimum(0f);
        } else if (chart instanceof PieChart) {
            ((PieChart) chart).setDrawHoleEnabled(true);
        }
    }
}
