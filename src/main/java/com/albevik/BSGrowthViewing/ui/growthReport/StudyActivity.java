/*
 * Builds a student's study report screen from one presenter call. loadReport sends the student,
 * class and term taken from the intent. The single onResult then fills four areas: a radar chart
 * comparing the student, class and grade per item; an end-of-term card with a FlexLayout and
 * grouped bar chart, hidden when that list is empty; a composite section with its own FlexLayout
 * and bar chart; and a comment text. setupBarChart serves both bar charts. It lays bars out as
 * groups of width 1 along the x axis, so each course label sits under its own group. The detail
 * text opens a lesson evaluation report for the same class and term.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudyReportAdapter;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseGradeBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportRadarBean;
import com.albevik.BSGrowthViewing.bean.response.StudyReportRoot;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.ui.LessonEvaluationReportDetailActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

public class StudyActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {


    RadarChart radarChart;
    TextView detailText;

    /**
     * Each FlexLayout pairs with the bar chart below it. Both are filled from the same list so the
     * cards and the bars show the same courses in the same order.
     */
    FlexLayout termFlexLayout;
    BarChart termBarChart;
    FlexLayout compositeFlexLayout;
    BarChart compositeBarChart;

    TextView commentText;


    /**
     * * * * * * 学生数据 * * * * * *
     */
    private String studentId;
    private String studentName;
    private String classId;
    private String className;
    private String termId;
    private String headUrl;
    private int level;
    /**
     * Title text supplied by the caller; initView shows it as the screen title.
     */
    String activeName;

    UserBean user;
    private List<StudyReportBean> endOfTermList;
    /**
     * Filled from the report's course grade list in onResult.
     */
    private List<CourseGradeBean> courseGrades;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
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
        return R.layout.activity_study;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title is set before initToolbar so the toolbar is created with this text.
        setTitle(activeName);
        initToolbar();
        radarChart = (RadarChart) findView(R.id.report_radar_chart);
        ChartStyler.initChart(radarChart);
        // After the shared ChartStyler setup, the legend is switched on explicitly so the three
        // radar series are labelled.
        radarChart.getLegend().setEnabled(true);

        detailText = (TextView) findView(R.id.tv_detail);

        termFlexLayout = (FlexLayout) findView(R.id.flexLayout_term);
        termBarChart = (BarChart) findView(R.id.report_bar_term);
        ChartStyler.initChart(termBarChart);

        compositeFlexLayout = (FlexLayout) findView(R.id.flexLayout_composit);
        compositeBarChart = (BarChart) findView(R.id.report_bar_composit);
        ChartStyler.initChart(compositeBarChart);

        commentText = (TextView) findView(R.id.tv_evaluate);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // onViewClick only acts on tv_detail.
        setOnClick(detailText);
    }

    @Override
    protected void initData() {
        user = UserBean.findLast(UserBean.class);
        courseGrades = new ArrayList<>();
        // courseGrades starts as an empty list so it is not null before the report arrives.
        loadReport();
    }

    private void loadReport() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setClassId(classId);
        request.setTermId(termId);
        // No tag is passed here, and onResult does not check one; every result reaching onResult
        // is handled as this study report.
        presenter.loadStudy(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // The detail screen gets the same class and term plus fixed type values. The request
            // object is passed as a Serializable extra alongside the plain ids.
            case R.id.tv_detail:
                Bundle bundle = new Bundle();
                LessonReportRequest request = new LessonReportRequest();
                request.setClassId(classId);
                request.setTermId(termId);
                request.setActivityType(1);
                bundle.putSerializable("request", request);
                bundle.putString("studentId", studentId);
                bundle.putString("termId", termId);
                bundle.putInt("peroidType", 5);
                bundle.putInt("evaluationType", 1);
                openActivity(LessonEvaluationReportDetailActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onLoadingStarted() {
        // onLoadingStarted shows the loading dialog and onLoadingEnded dismisses it, bracketing the
        // request.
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
        // Assumes both the wrapper and its target are non-null; onResult reads fields from root
        // without checks.
        BaseBean<StudyReportRoot> baseBean = (BaseBean<StudyReportRoot>) data;
        StudyReportRoot root = baseBean.getTarget();
        courseGrades = root.getCourseGradeList();
        // The radar chart is drawn before the bar sections. setupRadarChart expects a non-null
        // list because it iterates it directly.
        setupRadarChart(root.getEdsList());
        endOfTermList = root.getEndOfTerm();
        // The end-of-term card is shown only when there is at least one entry. A null or empty
        // list hides the whole card, so its chart is never set up.
        if (null != endOfTermList && endOfTermList.size() != 0) {
            findView(R.id.card_term).setVisibility(View.VISIBLE);
            termFlexLayout.setAdapter(new StudyReportAdapter(endOfTermList, false));
            setupBarChart(endOfTermList, termBarChart);
        } else {
            findView(R.id.card_term).setVisibility(View.GONE);
        }
        List<StudyReportBean> synthesize = root.getSynthesize();
        // The composite section is not hidden when empty. If synthesize is null, setupBarChart
        // returns early and leaves the chart as it was.
        compositeFlexLayout.setAdapter(new StudyReportAdapter(synthesize, true));
        setupBarChart(synthesize, compositeBarChart);
        // An empty or missing comment is shown as "无" rather than leaving the text view blank.
        commentText.setText(TextUtils.isEmpty(root.getComment()) ? "无" : root.getComment());
    }


    /**
     * Turns each radar item into one point on each of three series (student score, class average,
     * grade average). Entry i on every series and label i share the same axis position, so all
     * four lists are built in one pass in the same order. Each entry keeps its bean as data.
     */
    private void setupRadarChart(List<StudyReportRadarBean> radars) {
        List<String> labels = new ArrayList<>();
        List<RadarEntry> studentList = new ArrayList<>();
        List<RadarEntry> classList = new ArrayList<>();
        List<RadarEntry> gradeList = new ArrayList<>();
        for (int i = 0; i < radars.size(); i++) {
            StudyReportRadarBean reportRadarBean = radars.get(i);
            RadarEntry student = new RadarEntry((float) reportRadarBean.getStudentScore(), reportRadarBean);
            studentList.add(student);

            RadarEntry clazz = new RadarEntry((float) reportRadarBean.getClassAVGScore(), reportRadarBean);
            classList.add(clazz);

            RadarEntry grade = new RadarEntry((float) reportRadarBean.getGradeAVGScore(), reportRadarBean);
            gradeList.add(grade);

            labels.add(reportRadarBean.getName());
        }

        // ListAxisFormatter receives the labels in entry order, so the axis text for position i is
        // the name of radars.get(i).
        radarChart.getXAxis().setValueFormatter(new ListAxisFormatter(labels));

        RadarDataSet studentSet = new RadarDataSet(studentList, "个人表现");
        studentSet.setColor(ChartColors.getColors().get(0));
        studentSet.setFillColor(ChartColors.getColors().get(0));
        studentSet.setDrawFilled(true);
        // A fill alpha of 85 out of 255 keeps the three overlapping filled areas see-through.
        studentSet.setFillAlpha(85);
        studentSet.setLineWidth(1.0f);
        studentSet.setDrawHighlightCircleEnabled(true);
        studentSet.setDrawHighlightIndicators(false);


        RadarDataSet classSet = new RadarDataSet(classList, "班级表现");
        classSet.setColor(ChartColors.getColors().get(1));
        classSet.setFillColor(ChartColors.getColors().get(1));
        classSet.setDrawFilled(true);
        classSet.setFillAlpha(85);
        classSet.setLineWidth(1.0f);
        classSet.setDrawHighlightCircleEnabled(true);
        classSet.setDrawHighlightIndicators(false);

        RadarDataSet gradeSet = new RadarDataSet(gradeList, "年级表现");
        gradeSet.setColor(ChartColors.getColors().get(2));
        gradeSet.setFillColor(ChartColors.getColors().get(2));
        gradeSet.setDrawFilled(true);
        gradeSet.setFillAlpha(85);
        gradeSet.setLineWidth(1.0f);
        gradeSet.setDrawHighlightCircleEnabled(true);
        gradeSet.setDrawHighlightIndicators(false);

        // The order here sets dataset indexes 0 to 2 and the legend order: student, class, grade.
        // The colors 0 to 2 match that order.
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(studentSet);
        sets.add(classSet);
        sets.add(gradeSet);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(8f);
        // Point values are not drawn, so the text size and color above only take effect if drawing
        // is turned back on.
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        radarChart.setData(data);
        radarChart.invalidate();
    }

    /**
     * Draws two bars per course, the student score and the class average, as grouped bars. With
     * groupSpace 0.1 and barSpace 0, each bar is 0.45 wide and a group takes 2 × 0.45 + 0.1 = 1.0.
     * So 4 courses fill x from 0 to 4, and group i is centred under label i. A null list returns
     * without touching the chart.
     */
    private void setupBarChart(List<StudyReportBean> beans, BarChart barChart) {
        if (null == beans) return;
        int groupCount = beans.size();
        float groupSpace = 0.1f;
        float barSpace = 0f;
        // Two bars share the width left after the group space: (1 − 0.1) / 2 − 0 = 0.45.
        float barWidth = (1f - groupSpace) / 2f - barSpace;

        int startYear = 0;
        // The x range runs from 0 to the number of groups, one unit per course. The same span sets
        // the label count below.
        int endYear = 0 + groupCount;

        float finalStartYear = startYear;


        List<String> labels = new ArrayList<>();
        ArrayList<BarEntry> studentList = new ArrayList<>();
        ArrayList<BarEntry> classList = new ArrayList<>();
        ArrayList<BarEntry> gradeList = new ArrayList<>();
        for (int i = 0; i < groupCount; i++) {
            StudyReportBean bean = beans.get(i);
            // x is the course index, but groupBars later moves the bars to their group positions,
            // so the x given here only fixes the order.
            BarEntry student = new BarEntry(i, (float) bean.getPersonScore(), bean);
            studentList.add(student);
            BarEntry clazz = new BarEntry(i, (float) bean.getClassAVGScore(), bean);
            classList.add(clazz);
            BarEntry grade = new BarEntry(i, (float) bean.getGradeAVGScore(), bean);
            gradeList.add(grade);
            labels.add(bean.getCourseName());
        }


        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        // One label per course; with centred labels and granularity 1, each label sits in the
        // middle of its group.
        xAxis.setLabelCount(endYear - startYear);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);


        xAxis.setValueFormatter(new ListAxisFormatter(labels));
        barChart.getLegend().setPosition(Legend.LegendPosition.ABOVE_CHART_LEFT);
        barChart.getLegend().setForm(Legend.LegendForm.CIRCLE);

        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setDrawGridLines(false);

        BarDataSet student, clazz;
        // On a redraw, the existing first two datasets get the new values instead of new datasets
        // being created. This keeps their colors and settings and tells the chart the data
        // changed.
        if (barChart.getData() != null &&
                barChart.getData().getDataSetCount() > 0) {
            student = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            clazz = (BarDataSet) barChart.getData().getDataSetByIndex(1);

            student.setValues(studentList);
            clazz.setValues(classList);

            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            student = new BarDataSet(studentList, "个人");
            student.setColor(ChartColors.getColors().get(0));

            clazz = new BarDataSet(classList, "班级");
            clazz.setColor(ChartColors.getColors().get(1));

            student.setHighlightEnabled(false);
            clazz.setHighlightEnabled(false);

            BarData data = new BarData(student, clazz);
            data.setValueTextSize(10f);
            // This width is replaced after the branch by barWidth, so the grouped layout uses
            // 0.45.
            data.setBarWidth(0.6f);
            data.setValueFormatter(new DefaultValueFormatter(2));
            barChart.setData(data);

        }
        barChart.getBarData().setBarWidth(barWidth);
        barChart.getXAxis().setAxisMinimum(startYear + 0f);
        // The axis maximum is the start plus groupCount group widths. With 4 courses this is 0 + 4
        // × 1.0 = 4, so the last group is not clipped.
        barChart.getXAxis().setAxisMaximum(finalStartYear + groupCount * barChart.getBarData().getGroupWidth(groupSpace, barSpace) + 0f);
        // Groups start at x = 0 and must be arranged after the width and axis limits are set. The
        // space values passed here match groupSpace and barSpace used in the width calculation.
        barChart.groupBars(0f, groupSpace, 0f);
        barChart.invalidate();
    }


}
