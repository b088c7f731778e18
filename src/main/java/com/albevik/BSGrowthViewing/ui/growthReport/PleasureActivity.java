/*
 * Shows a student's 雅趣 report. A header shows name, level and avatar from Intent extras, a pie
 * chart splits the student's item scores, and a grouped bar chart sets the student against the
 * grade per item. initData reads the last stored UserBean, whose organization id becomes the
 * school id of the presenter request. onResult draws both charts from the returned PleasureRoot.
 * The detail link opens AfterSchoolActivitiesActivity. Its title comes from a depth-first search
 * of the cached function menu for a code ending in "AlthoughActivity", and the student name is
 * used when no such entry exists.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.FunctionBean;
import com.albevik.BSGrowthViewing.bean.response.FunctionMenu;
import com.albevik.BSGrowthViewing.bean.response.PleasureBean;
import com.albevik.BSGrowthViewing.bean.response.PleasureRoot;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.AfterSchoolActivitiesActivity;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PleasureActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView {

    CircleImageView headImage;
    TextView nameView;
    TextView levelView;
    PieChart pieChart;
    BarChart barChart;

    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String headUrl;
    private String termId;

    /**
     * Turned into a display name by DrawableUtils.getLevelName. It defaults to 0 when the extra is
     * absent.
     */
    private int level;

    private UserBean user;

    /**
     * Set from each successful response. Nothing shown here reads it.
     */
    private String activityId;

    private String activeName;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null){
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            headUrl = bundle.getString("headUrl");
            termId = bundle.getString("termId");
            activeName = bundle.getString("activeName");
            level = bundle.getInt("level");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pleasure;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("雅趣");
        initToolbar();
        headImage = findView(R.id.report_student_head);
        nameView = findView(R.id.report_student_name);
        levelView = findView(R.id.report_student_level);
        // Uses only Intent extras, so the header is filled before any data loads.
        showHeader();
        pieChart = findView(R.id.report_pleasure_pie);
        ChartStyler.initChart(pieChart);
        // Applied after ChartStyler.initChart so that it sets the hole setting last. The hole
        // holds the center text written in onResult.
        pieChart.setDrawHoleEnabled(true);

        barChart = findView(R.id.report_pleasure_bar);
        ChartStyler.initChart(barChart);

    }

    private void showHeader() {
        nameView.setText(studentName);
        levelView.setText(DrawableUtils.getLevelName(this, level));
        ImageLoader.loadCircle(this, headUrl, headImage);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The link goes through setOnClick, so taps reach onViewClick and its switch on the view
        // id.
        setOnClick(findView(R.id.tv_pleasure_detail));
    }

    @Override
    protected void initData() {
        // LitePal's findLast returns the most recently stored UserBean row. loadPleasure reads its
        // organization id, so a user must have been stored before this screen opens.
        user = UserBean.findLast(UserBean.class);
        loadPleasure();
    }

    private void loadPleasure() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        presenter.loadPleasure(request);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_pleasure_detail:
                Bundle bundle = new Bundle();
                FunctionBean bean = findActivityFunction();
                // The title falls back to the student's name when the menu holds no matching
                // function.
                bundle.putString("title", bean == null ? studentName : bean.getName());
                bundle.putString("studentId",studentId);
                bundle.putString("studentName",studentName);
                bundle.putString("classId",classId);
                bundle.putString("termId",termId);
                openActivity(AfterSchoolActivitiesActivity.class, bundle);
                break;
        }
    }


    private FunctionBean findActivityFunction(){
        List<FunctionBean> beans = new ArrayList<>();
        // Reloads the user instead of reusing the user field, then fetches that user's cached
        // FunctionMenu. A missing menu, missing root or missing client list all lead to an empty
        // list, and the search then returns null.
        FunctionMenu menu = FunctionMenu.getFunctionMenu(DataSupport.findLast(UserBean.class).getUserId());
        if(menu != null){
            FunctionBean bean = menu.getFunctions();
            beans = bean == null || bean.getClientList() == null ? new ArrayList<FunctionBean>() : bean.getClientList();
        }
        return findActivityBean(beans);
    }



    /**
     * Searches depth-first in list order. Each node's code is checked first, then its whole client
     * subtree, before its next sibling is visited. For example, with [A{child C}, B], where C and
     * B both end in "AlthoughActivity", C is returned. Null comes back only when no node at any
     * depth matches.
     */
    private FunctionBean findActivityBean(List<FunctionBean> beans){
        for(FunctionBean bean : beans){
            if(bean.getCode().endsWith("AlthoughActivity")){
                return bean;
            }else {
                List<FunctionBean> functionBeans = bean.getClientList();
                if(functionBeans != null){
                    FunctionBean found = findActivityBean(functionBeans);
                    if(found != null){
                        return found;
                    }
                }
            }
        }
        return null;
    }




    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        BaseBean baseBean = (BaseBean) data;
        // Only code 0 is drawn. Other codes and null responses leave the charts as they were, with
        // no message shown.
        if(baseBean != null && baseBean.getCode() == 0){
            PleasureRoot root = (PleasureRoot) baseBean.getTarget();
            activityId = root.getActivityId();
            pieChart.setCenterTextColor(getResources().getColor(R.color.colorPrimary));
            // The overall level, not a number, is shown in the pie hole.
            pieChart.setCenterText("本期总评:" + root.getLevel());
            setupPieChart(pieChart,root);
            setupBarChart(root);
        }
    }

    private void setupPieChart(PieChart pieChart, PleasureRoot root){
        List<PieEntry> entries = new ArrayList<>();
        // Only the student's own list feeds the pie. The grade list is used only by the bar chart.
        List<PleasureBean> address = root.getReport_Person();
        for (int i = 0; i < address.size(); i++) {
            PleasureBean reportData = address.get(i);
            // Each slice is sized by its score, labelled "item:score", and carries its
            // PleasureBean as the entry's data object.
            entries.add(new PieEntry((float) reportData.getScore(), reportData.getItemName() + ":" + reportData.getScore(),reportData));
        }

        PieDataSet pieDataSet = new PieDataSet(entries,"");
        pieDataSet.setColors(ChartColors.getColors());
        PieData data = new PieData(pieDataSet);
        // PercentFormatter formats the drawn slice values. The values are white at size 11.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // The two-second animation is set before setData, so it plays on the new data once the
        // chart is drawn.
        pieChart.animateXY(2000,2000);
        pieChart.setData(data);
        pieChart.invalidate();
    }

    private void setupBarChart(PleasureRoot root){
        // Groups are paired by index, so only the common length is plotted. For example, 5
        // personal items and 4 grade items give 4 groups, and the fifth personal item is dropped.
        int count = Math.min(root.getReport_Person().size(),root.getReport_Grade().size());
        // Each group holds two bars and 0.1 of group space. This gives (1 - 0.1) / 2 = 0.45 per
        // bar, and subtracting a zero groupSpace leaves it at 0.45.
        float barWidth = (1f-0.1f)/2;
        float groupSpace = 0;
        barWidth =  barWidth - groupSpace;
        List<String> xAxis = new ArrayList<>();
        List<BarEntry> valuesPerson = new ArrayList<>();
        List<BarEntry> valuesGrade = new ArrayList<>();
        for (int i = 0 ; i< count; i++){
            PleasureBean personBean = root.getReport_Person().get(i);
            valuesPerson.add(new BarEntry(i, (float) personBean.getScore(),personBean));
            PleasureBean gradeBean = root.getReport_Grade().get(i);
            valuesGrade.add(new BarEntry(i, (float) gradeBean.getScore(),gradeBean));
            // The labels come from the student's item names. They assume the grade list uses the
            // same item order.
            xAxis.add(personBean.getItemName());
        }

        XAxis xAxisMain = barChart.getXAxis();
        xAxisMain.setDrawGridLines(false);
        xAxisMain.setGranularity(1f);
        xAxisMain.setLabelCount(count);
        // Centered labels with granularity 1 place each name in the middle of its group once
        // groupBars lays the groups out from 0.
        xAxisMain.setCenterAxisLabels(true);
        xAxisMain.setGranularityEnabled(true);
        xAxisMain.setValueFormatter(new ListAxisFormatter(xAxis));

        Legend legend = barChart.getLegend();
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        // 设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setForm(Legend.LegendForm.CIRCLE);

        // X轴显示在下方
        XAxis xAxis1 = barChart.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setDrawGridLines(false);
        // 获取右边的轴线
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        // 获取左边的轴线
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        BarDataSet barDataSet1,barDataSet2;
        // On a later call the two existing data sets are refilled in place, keeping their labels
        // and colors. That path assumes exactly the sets at index 0 and 1 exist. The first call
        // builds them.
        if(barChart.getData() != null && barChart.getData().getDataSetCount() >0){

            barDataSet1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            barDataSet2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
            barDataSet1.setValues(valuesPerson);
            barDataSet2.setValues(valuesGrade);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        }else {
            // Set order matters: index 0 is the student and index 1 is the grade, which is the
            // order the reuse branch above relies on.
            barDataSet1 = new BarDataSet(valuesPerson,"本人");
            barDataSet1.setColor(ChartColors.getColors().get(0));
            barDataSet2 = new BarDataSet(valuesGrade,"本年级");
            barDataSet2.setColor(ChartColors.getColors().get(1));
            BarData data = new BarData(barDataSet1,barDataSet2);
            data.setValueTextSize(10f);
            data.setBarWidth(0.6f);
            // Bar values are drawn with two decimal digits.
            data.setValueFormatter(new DefaultValueFormatter(2));

            barChart.setData(data);

        }

        // Whichever branch ran, this overrides the bar width with 0.45, so groupBars always sees 2
        // × 0.45 + 0.1 = 1.0 per group.
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().setAxisMinimum(0f);
        // The X range ends at count group widths. For example, with 4 groups of width 1.0 the axis
        // spans 0 to 4, and each label centers at 0.5, 1.5 and so on.
        barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(0.1f, 0f) * count);
        // Groups start at x 0 with 0.1 space between groups and no space between bars. This must
        // follow the width setting above so that the layout uses 0.45.
        barChart.groupBars(0f,0.1f,0f);
        barChart.invalidate();
    }


    @Override
    public void onError(String msg) {

    }
}
