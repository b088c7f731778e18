/*
 * Shows one student's detail for a single course. The header, title and subtitle come from intent
 * extras. A pie chart and a list show the score indexes returned by the presenter. loadDetail
 * sends student, class, term, course and score. onResult then draws a slice per index and hands
 * the same index list, with the current week number, to the adapter. The list scrolls with the
 * page because its own nested scrolling is turned off.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.widget.view.CircleImageView;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudyDetailReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.StudyReportDetailBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportIndexBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.DrawableUtils;
import com.albevik.BSGrowthViewing.utils.ImageLoader;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

public class StudyDetailActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {


    CircleImageView headImage;
    TextView nameText;
    TextView levelText;
    PieChart pieChart;
    RecyclerView recyclerView;

    /* * * * * * 学生数据 * * * * * * */
    private String studentId;
    private String studentName;
    private String classId;
    private String termId;
    private int level;
    private String headUrl;
    private String courseName;
    private String courseId;
    /**
     * Course score from the caller; it is sent back with the detail request in loadDetail.
     */
    private double score;


    /* * * * * * 页面数据 * * * * * * */

    StudyDetailReportAdapter adapter;
    List<StudyReportIndexBean> indexList;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            headUrl = bundle.getString("headUrl");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            courseId = bundle.getString("courseId");
            courseName = bundle.getString("courseName");
            classId = bundle.getString("classId");
            termId = bundle.getString("termId");
            level = bundle.getInt("level");
            // Read as an int and widened to double; a missing extra gives 0.
            score = bundle.getInt("score");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Fixed title with the course name as subtitle, both set before initToolbar builds the
        // toolbar.
        setTitle("基础学科");
        setSubtitleText(courseName);
        initToolbar();

        headImage = (CircleImageView) findView(R.id.report_student_head);
        nameText = (TextView) findView(R.id.report_student_name);
        levelText = (TextView) findView(R.id.report_student_level);
        // The header is bound as soon as its views are found. It depends only on values set in
        // handleIntent.
        bindHeader();
        pieChart = (PieChart) findView(R.id.report_study_detail_pie);
        ChartStyler.initChart(pieChart);
        // The hole is what holds the center text set in setupPieChart.
        pieChart.setDrawHoleEnabled(true);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size and auto-measure together let the list size itself to its content inside the
        // scrolling page.
        recyclerView.setHasFixedSize(true);
        // 不要自己的滑动处理
        recyclerView.setNestedScrollingEnabled(false);
        // Item spacing is 10dp converted to pixels, drawn with the light second background color.
        recyclerView.addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(10f), R.color.background_light_second));
    }

    private void bindHeader() {
        nameText.setText(studentName);
        levelText.setText(DrawableUtils.getLevelName(this, level));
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

    }

    @Override
    protected void initData() {
        // The adapter starts on an empty list so the RecyclerView has an adapter before the
        // request returns.
        indexList = new ArrayList<>();
        adapter = new StudyDetailReportAdapter(indexList);
        recyclerView.setAdapter(adapter);
        // Loaded once here; this screen sets no refresh listener.
        loadDetail();
    }

    private void loadDetail() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setClassId(classId);
        request.setTermId(termId);
        request.setCourseId(courseId);
        // The score sent with the request is the one read in handleIntent.
        request.setScore(score);
        presenter.loadStudyDetail(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }


    @Override
    public void onError(String msg) {

    }

    @Override
    public void onResult(Object data, int tag) {
        BaseBean<StudyReportDetailBean> baseBean = (BaseBean<StudyReportDetailBean>) data;
        // A null wrapper or target leaves the pie chart and list as they were.
        if (null != baseBean) {
            StudyReportDetailBean reportDetailBean = baseBean.getTarget();
            if (null != reportDetailBean) {
                setupPieChart(pieChart,reportDetailBean);
                indexList = reportDetailBean.getIndexList();
                // The adapter gets the new list together with the current week number, replacing
                // the empty list it was created with.
                adapter.refreshWithWeek(indexList,reportDetailBean.getCurrentWeekNo());
            }
        }
    }

    /**
     * Builds one slice per score index and puts the level text in the hole. It returns early if
     * either the bean or its index list is null, leaving the chart unchanged.
     */
    private void setupPieChart(PieChart pieChart,StudyReportDetailBean detailBean){
        if (detailBean == null) return;
        if (detailBean.getIndexList() == null) return;

        pieChart.setCenterText(detailBean.getLevel());

        List<PieEntry> datas = new ArrayList<>();
        List<StudyReportIndexBean> reportIndexBeans = detailBean.getIndexList();
        for (int i = 0; i < reportIndexBeans.size(); i++) {
            StudyReportIndexBean indexBean = reportIndexBeans.get(i);
            // The slice value is the score, while the label cuts the score to an int. For example,
            // an index named A with score 87.6 gets the label "A:87" and the value 87.6.
            PieEntry pieEntry = new PieEntry((float) indexBean.getScore(), indexBean.getIndexName() + ":" + (int)indexBean.getScore(),indexBean);
            datas.add(pieEntry);
        }

        PieDataSet dataSet = new PieDataSet(datas, "");
        // Colors are taken from ChartColors in slice order.
        dataSet.setColors(ChartColors.getColors());
        PieData data = new PieData(dataSet);
        // PercentFormatter formats each slice value with a percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        // Animates along both axes for 2000 ms each; calling it before setData means the new data
        // is what animates.
        pieChart.animateXY(2000, 2000);
        pieChart.setData(data);
        pieChart.invalidate();
    }
}
