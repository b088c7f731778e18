/*
 * Shows a student's scores for a set of indexes in one term, as a radar chart and a list. The
 * type, student, term and score extras set the title and a presenter request by type. onResult
 * takes the index list from the returned BehaviorDetailRoot and gives that same list to both the
 * chart and the adapter. Each index becomes one radar axis labelled with its name. This screen
 * shows no loading dialog, and errors are ignored.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.alnora.baselibrary.utils.DimenUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReportBehaviorYXQLAdapter;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.BehaviorProtocolBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：雅行七礼
 */
public class BehaviorProtocolActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {
    RadarChart radarChart;
    RecyclerView recyclerView;
    ReportBehaviorYXQLAdapter adapter;
    /**
     * Starts as the empty list the adapter is built on. Later results reach the adapter through
     * setData and are not stored in this field.
     */
    List<BehaviorProtocolBean> protocolList;
    private int type;
    private String studentId;
    private String termId;
    private double score;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Sent as the request's YX type. If the extras are missing, this stays 0 and the
            // strings stay null.
            type = bundle.getInt("type");
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            score = bundle.getDouble("score");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_protocol;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // The score is printed as a double, so a score of 8 shows as "(8.0分)".
        setTitle("雅行七礼("+score+"分)");
        radarChart = (RadarChart) findView(R.id.report_behavior_protocol_radar);
        ChartStyler.initChart(radarChart);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Smooth
        layoutManager.setSmoothScrollbarEnabled(true);
        // Auto measure
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is off so the list does not take part in nested scroll handling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Draws 10dp spacing between items in the light background color.
        recyclerView.addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(10.0F), R.color.background_light_second));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        protocolList = new ArrayList<>();
        adapter = new ReportBehaviorYXQLAdapter(protocolList);
        recyclerView.setAdapter(adapter);

        loadBehaviorList();
    }

    private void loadBehaviorList(){
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setYXType(type);
        request.setTermId(termId);
        // -1 is passed as the second argument, and onResult does not read rowIndex.
        presenter.loadBehaviorByType(request, -1);
    }

    @Override
    protected void onViewClick(View pView) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object response, int rowIndex) {
        BaseBean bean = (BaseBean) response;
        // The wrapper and its target are both checked. The target must be a BehaviorDetailRoot.
        if(bean!=null && bean.getTarget()!=null) {
            BehaviorDetailRoot root = (BehaviorDetailRoot) bean.getTarget();
            // The same list object feeds both the chart and the adapter, so both show the indexes
            // in the order of the response.
            showRadarChart(root.getYXQLIndexList());
            adapter.setData(root.getYXQLIndexList());
        }
    }

    /**
     * Entries and labels are appended in the same order, so ListAxisFormatter maps axis index i to
     * the index name of item i. Each bean rides along as its entry's data. For three items scored
     * 4, 5 and 3, the chart gets three axes with those values. Unlike BehaviorActivity, no total
     * is computed.
     */
    private void showRadarChart(List<BehaviorProtocolBean> lst){
        List<String> xValues = new ArrayList<>();
        List<RadarEntry> yValues = new ArrayList<>();
        for (int i = 0; i < lst.size(); i++) {
            BehaviorProtocolBean bean = lst.get(i);
            yValues.add(new RadarEntry((float) bean.getScore(),bean));
            xValues.add(bean.getIndexName());
        }
        //设置雷达标签
        radarChart.getXAxis().setValueFormatter(new ListAxisFormatter(xValues));
        RadarDataSet radarDataSet = new RadarDataSet(yValues, "");
        radarDataSet.setColor(ChartColors.getColors().get(0));
        radarDataSet.setFillColor(ChartColors.getColors().get(0));
        radarDataSet.setDrawFilled(true);
        radarDataSet.setFillAlpha(180);
        radarDataSet.setLineWidth(2f);
        radarDataSet.setDrawHighlightCircleEnabled(true);
        // Highlighting a point draws a circle but no indicator lines.
        radarDataSet.setDrawHighlightIndicators(false);

        List<IRadarDataSet> radarDataSetList = new ArrayList<>();
        radarDataSetList.add(radarDataSet);
        RadarData data = new RadarData(radarDataSetList);
        data.setValueTextSize(8f);
        // Values are not drawn on the chart, so the text size and color below take effect only if
        // drawing values is turned on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        // invalidate redraws the chart with the new data.
        radarChart.invalidate();
    }

    @Override
    public void onError(String error) {

    }
}
