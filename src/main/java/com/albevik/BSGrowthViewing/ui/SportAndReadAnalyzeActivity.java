/*
 * Shows school sport or reading analysis for the current term as two bar charts with comments, one
 * by period and one by grade. The type from the intent chooses the titles and the activity type
 * sent in the request. loadAnalysis builds the request from type, periodType and termId; it runs
 * at start and again after every pick in the period popup. onSuccess fills both comment texts and
 * passes each duration list to bindChart, which turns it into bar entries and axis labels.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SportAndReadAnalyzeRequest;
import com.albevik.BSGrowthViewing.bean.response.DurationListByPeriodBean;
import com.albevik.BSGrowthViewing.bean.response.SportAndReadAnalyzeBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachDataView;
import com.albevik.BSGrowthViewing.presenter.SportAndReadAnalyzePresenter;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *运动量/阅读量分析
 */
public class SportAndReadAnalyzeActivity extends BaseActivity<GrowthAttachDataView,SportAndReadAnalyzePresenter> implements GrowthAttachDataView{

    LinearLayout periodLayout;
    TextView periodText;
    TextView monthTitle;
    BarChart monthChart;
    TextView monthContent;

    TextView gradeTitle;
    BarChart gradeChart;
    TextView gradeContent;
    /**
     * 3 means sport and any other value means reading; it is sent as the request's activity type.
     */
    int type;
    /**
     * Request code for the period: 2 for this week (the default) and 5 for this term.
     */
    int periodType=2;
    /**
     * Order matches the popup positions: position 0 maps to periodType 2 and position 1 to 5.
     */
    String[] periodOptions={"本周","本期"};
    ListPopupWindow<String> periodPopup;
    private String termId;

    @Override
    protected void handleIntent(Intent data) {
        super.handleIntent(data);
        Bundle extras = data.getExtras();
        if (extras != null) {
            // Without extras, type stays 0 and the screen shows reading. With extras but no "type"
            // key, it defaults to 3, which is sport.
            type=extras.getInt("type",3);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sport_and_read_analyze;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        periodLayout=findView(R.id.ll_peroid);
        periodText=findView(R.id.tv_peroid);
        monthTitle=findView(R.id.tv_month_title);
        monthChart=findView(R.id.month_barChart);
        // Both charts get the shared style before any data arrives.
        ChartStyler.initChart(monthChart);
        monthContent=findView(R.id.tv_month_content);

        gradeTitle=findView(R.id.tv_grade_title);
        gradeChart=findView(R.id.grade_barChart);
        ChartStyler.initChart(gradeChart);
        gradeContent=findView(R.id.tv_grade_content);

        if (type==3){
            setTitle("运动量分析");
            monthTitle.setText("在校运动量");
            gradeTitle.setText("在校运动量");
        }else {
            setTitle("阅读量分析");
            monthTitle.setText("在校阅读量");
            gradeTitle.setText("在校阅读量");
        }
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(periodLayout);
        setOnClick(periodText);
    }

    @Override
    protected void initData() {
        // Read once; later period changes reuse this term Id.
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        loadAnalysis();
    }

    private void loadAnalysis() {
        SportAndReadAnalyzeRequest request = new SportAndReadAnalyzeRequest();
        request.setActivityType(type);
        request.setPeriodType(periodType);
        request.setTermId(termId);
        presenter.loadSportAndReadAnalyze(request);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.ll_peroid:
            case R.id.tv_peroid:
                showPeriodPopup();
                break;
        }
    }

    /**
     * 时间下拉
     */
    private void showPeriodPopup(){
        // The popup is built once and reused. Its initial highlight comes from periodType at the
        // time it is created.
        if (periodPopup==null){
            periodPopup=new ListPopupWindow<>(this,1f,ViewGroup.LayoutParams.WRAP_CONTENT);
            periodPopup.setData(Arrays.asList(periodOptions));
            periodPopup.setSelectPosition(periodType==2?0:1);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    //本周=2，本期=5
                    periodType=position==0?2:5;
                    periodText.setText(periodOptions[position]);
                    loadAnalysis();
                    periodPopup.dismiss();
                }
            });
        }
        periodPopup.show(context,periodLayout);
    }
    @Override
    public void showLoading() {
        loadingDialog.show(context);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Object o) {
        // The presenter's result arrives as a plain Object and is cast to BaseBean. Only code 0
        // updates the screen; on any other code the previous charts and texts remain.
        BaseBean baseBean=(BaseBean) o;
        if (baseBean!=null&&baseBean.getCode()==0){
            SportAndReadAnalyzeBean target=(SportAndReadAnalyzeBean)baseBean.getTarget();
            monthContent.setText(target.getCommentByPeriod());
            gradeContent.setText(target.getCommentByGrade());

            bindChart(target.getDurationListByPeriod(),monthChart);
            bindChart(target.getDurationListByGrade(),gradeChart);

        }
    }

    /**
     * Bar i gets x = i and height getAxisY, and label i is getAxisX, so labels line up with bars
     * by index. For example, three items give bars at 0, 1 and 2 under their own labels. A null
     * list leaves the chart untouched, while an empty list produces a chart with no bars.
     */
    private void bindChart(List<DurationListByPeriodBean> data,BarChart chart){
        if (data!=null){
            List<String> axisYLables = new ArrayList<>();
            List<BarEntry> barEntries = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                DurationListByPeriodBean durationListByPeriodBean = data.get(i);
                BarEntry barEntry = new BarEntry(i, durationListByPeriodBean.getAxisY());
                barEntries.add(barEntry);

                String axisYLable = durationListByPeriodBean.getAxisX();
                axisYLables.add(axisYLable);
            }


            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            BarData barData = new BarData(barDataSet);
            // The axis is configured before setData and invalidate, so the redraw uses the new
            // labels.
            configXAxis(axisYLables,chart);


            // Both axes animate over 2000 ms each time data arrives.
            chart.animateXY(2000, 2000);
            chart.setData(barData);
            chart.invalidate();
        }
    }

    private void configXAxis(List<String> axisYLables, BarChart chart) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps labels at whole-number x positions, so each bar gets one label and
        // none fall between bars. The label count equals the number of items.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(axisYLables.size());
        xAxis.setValueFormatter(new ListAxisFormatter(axisYLables));

    }
}
