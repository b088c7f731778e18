/*
 * Draws a radar chart for each class, comparing the class's score with the grade average on every
 * dimension. convert sets the class name and applies the shared chart styling. bindChart then
 * turns the class's dimension list into two overlaid datasets labeled by dimension name. Both
 * datasets and the label list are filled from the same list in one pass, so the i-th spoke of each
 * series and the i-th label refer to the same dimension.
 */
package com.albevik.BSGrowthViewing.adapter;

import android.graphics.Color;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.base.BaseViewHolder;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseData;
import com.albevik.BSGrowthViewing.bean.response.TeacherCompoiseInfo;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;

import java.util.ArrayList;
import java.util.List;

public class TeacherCompoiseFootAdapter extends BaseRecyclerViewAdapter<TeacherCompoiseData, BaseViewHolder> {
    public TeacherCompoiseFootAdapter(List<TeacherCompoiseData> list) {
        super(list);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_teacher_compoise_foot;
    }

    @Override
    public void convert(BaseViewHolder holder, TeacherCompoiseData data, int position) {
        holder.setText(R.id.item_teacher_compoise_foot_name, data.getClassName());
        RadarChart radarChart = holder.getView(R.id.item_teacher_compoise_foot_radar);
        ChartStyler.initChart(radarChart);
        bindChart(radarChart, data.getClassDimDataList());
    }

    private void bindChart(RadarChart radarChart, List<TeacherCompoiseInfo> list) {
        List<String> descList = new ArrayList<>();
        List<RadarEntry> classData = new ArrayList<>();
        List<RadarEntry> gradeData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TeacherCompoiseInfo compoiseInfo = list.get(i);
            // Each entry carries its TeacherCompoiseInfo as data, so a highlighted point can be
            // traced back to its dimension.
            classData.add(new RadarEntry((float) compoiseInfo.getScore(), compoiseInfo));
            gradeData.add(new RadarEntry((float) compoiseInfo.getAverageScore(), compoiseInfo));
            descList.add(compoiseInfo.getDimensionalityName());
        }
        XAxis xAxis = radarChart.getXAxis();
        // The formatter maps spoke index to name, so spoke 2 shows the third dimension's name.
        xAxis.setValueFormatter(new ListAxisFormatter(descList));
        RadarDataSet classDataSet = new RadarDataSet(classData, "本班值");
        // Palette color 0 marks the class series and color 1 the grade average, so the two keep
        // distinct colors in the chart and legend.
        classDataSet.setColor(ChartColors.getColors().get(0));
        classDataSet.setFillColor(ChartColors.getColors().get(0));
        classDataSet.setDrawFilled(true);
        // Alpha 85 out of 255 keeps both filled areas see-through where they overlap.
        classDataSet.setFillAlpha(85);
        classDataSet.setLineWidth(1f);
        classDataSet.setDrawHighlightCircleEnabled(true);
        classDataSet.setDrawHighlightIndicators(false);
        RadarDataSet gradeDataSet = new RadarDataSet(gradeData, "年级平均值");
        gradeDataSet.setColor(ChartColors.getColors().get(1));
        gradeDataSet.setFillColor(ChartColors.getColors().get(1));
        gradeDataSet.setDrawFilled(true);
        gradeDataSet.setFillAlpha(85);
        gradeDataSet.setLineWidth(1f);
        gradeDataSet.setDrawHighlightCircleEnabled(true);
        gradeDataSet.setDrawHighlightIndicators(false);
        List<IRadarDataSet> radarDataSet = new ArrayList<>();
        radarDataSet.add(classDataSet);
        radarDataSet.add(gradeDataSet);
        RadarData radarData = new RadarData(radarDataSet);
        radarData.setValueTextSize(8f);
        // Point values are not drawn, so the text size and color set around this line only take
        // effect if values are switched on later.
        radarData.setDrawValues(false);
        radarData.setValueTextColor(Color.WHITE);
        Legend legend = radarChart.getLegend();
        // The legend is enabled so the two series can be told apart by their labels, 本班值 and
        // 年级平均值.
        legend.setEnabled(true);
        radarChart.setData(radarData);
        radarChart.invalidate();

    }

}
