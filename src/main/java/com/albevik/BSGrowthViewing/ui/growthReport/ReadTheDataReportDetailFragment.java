/*
 * Draws a student's reading ability as a six-axis radar chart. newInstance stores a ReportReadBean
 * in the arguments, onCreate reads it back, and initData builds the chart from six of its scores.
 * The presenter callbacks and click handling do nothing.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.BaseFragment;
import com.albevik.BSGrowthViewing.utils.ChartColors;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读能力分析
 */
public class ReadTheDataReportDetailFragment extends BaseFragment<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    /**
     * The single argument key. newInstance writes it and onCreate reads it, so both must use this
     * name.
     */
    private static final String ARG_PARAM1 = "param1";

    ReportReadBean readBean;

    RadarChart radarChart;

    /**
     * The bean is put in arguments instead of a field so that it is restored with the fragment's
     * arguments when the system recreates it. The bean may be null.
     */
    public static ReadTheDataReportDetailFragment newInstance(ReportReadBean bean) {
        ReadTheDataReportDetailFragment fragment = new ReadTheDataReportDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, bean);
        fragment.setArguments(args);
        return fragment;
    }

    public ReadTheDataReportDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, readBean stays null and the chart is drawn with no entries.
            readBean = (ReportReadBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_the_data_report_detail;
    }

    @Override
    protected void initView() {
        radarChart = findView(R.id.report_read_detail_radar);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        setupRadarChart();
    }

    private void setupRadarChart(){

        // The labels line up with the entries below by index. Label i names entry i, so reordering
        // one list without the other mislabels the axes. For example, index 0 "复述" must stay
        // paired with getRepeat.
        List<String> xAxis = new ArrayList<>();
        xAxis.add("复述");
        xAxis.add("鉴赏");
        xAxis.add("评价");
        xAxis.add("伸展");
        xAxis.add("重整");
        xAxis.add("解释");
        List<RadarEntry> entries = new ArrayList<>();
        // A null bean leaves the entry list empty, and the chart is still given an empty data set
        // instead of being skipped.
        if(readBean != null ) {

            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getRepeat()));
            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getAppreciate()));
            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getEvaluate()));
            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getStretch()));
            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getIntegration()));
            entries.add(new RadarEntry(readBean == null ? 0 : readBean.getExplanation()));

        }
        RadarDataSet dataSet = new RadarDataSet(entries,"");
        dataSet.setColor(ChartColors.getColors().get(0));
        dataSet.setFillColor(ChartColors.getColors().get(0));
        dataSet.setDrawFilled(true);
        // Fill alpha runs from 0 to 255, so 180 gives a mostly opaque fill over the first chart
        // color, which is also the line color.
        dataSet.setFillAlpha(180);
        dataSet.setLineWidth(2f);
        dataSet.setDrawHighlightCircleEnabled(true);
        dataSet.setDrawHighlightIndicators(false);

        // ListAxisFormatter maps each axis index to its name in the list above.
        radarChart.getXAxis().setValueFormatter(new ListAxisFormatter(xAxis));

        List<IRadarDataSet> sets = new ArrayList<>();
        sets.add(dataSet);
        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Scores are not printed on the chart. Only the filled shape and the axis names show.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        radarChart.invalidate();
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {

    }

    @Override
    public void onError(String msg) {

    }
}
