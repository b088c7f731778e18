/*
 * Shows a lesson evaluation report for one course and one time range. The report has a pie chart
 * of index scores as the list header, a list of indexes, and a group bar chart as the list footer.
 * The arguments from newInstance are read in onCreate. loadData asks the presenter for the
 * teacher's courses and the reports. The replies come back to onResult, keyed by request code: 216
 * fills the course list, 732 fills the pie and the list, and 21 fills the bar chart. The course
 * and period popups change courseId, periodType and unitNum, then call refresh, which copies these
 * into the shared request. Clicks on the detail links or on list entries pass that same request to
 * ReportRequestListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReportListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherCourseBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.listener.EntryClickListener;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.utils.ChineseNumberUtils;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonEvaluationReportFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {
    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout courseLayout;
    TextView courseText;
    RecyclerView recyclerView;

    ListPopupWindow<String> periodPopup;
    ListPopupWindow<TeacherCourseBean> coursePopup;
    ReportListAdapter adapter;

    LayoutInflater inflater;
    View pieHeader;
    TextView pieTitle;
    TextView pieDetail;
    PieChart pieChart;
    BarChart barChart;
    TextView barTitle;
    TextView barDetail;
    View barFooter;
    private List<TeacherCourseBean> courses;
    List<ReportIndexBean> indexList;
    /**
     * Position in this array maps to periodType as position + 2. For example, 上周 at position 1
     * gives type 3, which matches the periodType codes documented below.
     */
    String[] periodLabels =new String[]{"本周","上周","本月","本期"};

    /**
     * 时间范围类型：本周2，上周3，本月4，本期/全部单元5，单个单元0
     * */
    private int periodType=2;
    /**
     * Current term, set in initData; requestReports reads its id, so it must be set before any
     * report request.
     */
    private TermBean term;

    /**
     * Id of the selected course. It starts from the request, is taken from the first course in the
     * 216 reply when empty, and changes on course selection. No report is requested while it is
     * empty.
     */
    private String courseId;
    public static LessonEvaluationReportFragment newInstance(LessonReportRequest request,int type,String description) {
        LessonEvaluationReportFragment fragment=new LessonEvaluationReportFragment();
        Bundle bundle=new Bundle();
        // The request travels as a Serializable in the Bundle and is read back in onCreate.
        bundle.putSerializable("request",request);
        bundle.putInt("type",type);
        bundle.putString("description",description);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * This one request object is mutated by period, course, index and member-type changes, and
     * each later call sends whatever values it last held.
     */
    LessonReportRequest request;int reportType;
    String description;
    /**
     * True while the time popup lists course units instead of the fixed week, month and term
     * labels. It starts from the description and is switched by course selection and by the course
     * reply.
     */
    boolean hasDescription;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            request= (LessonReportRequest) getArguments().getSerializable("request");
            reportType=getArguments().getInt("type");
            description=getArguments().getString("description");
            hasDescription=!TextUtils.isEmpty(description);
            // When arguments are present, request must be non-null here. initView also
            // dereferences it without a check, so the fragment needs a request argument.
            courseId=request.getCourseId();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_report;
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(context);

        timeLayout=findView(R.id.ll_time);
        timeText=findView(R.id.tv_time);
        // With no description the range starts at this week (type 2); otherwise it starts at all
        // units (type 5).
        if(TextUtils.isEmpty(description)) {
            timeText.setText("本周");
            periodType=2;
        }else {
            timeText.setText("全部单元");
            periodType=5;
        }
        courseLayout=findView(R.id.ll_course);
        courseText=findView(R.id.tv_course);
        courseLayout.setVisibility(View.VISIBLE);
        // A missing course name is shown as 全部.
        courseText.setText(TextUtils.isEmpty(request.getCourseName())?"全部":request.getCourseName());

        recyclerView=findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).linearLayout().build();

        initPieHeader();
        initBarFooter();
    }

    private void initPieHeader() {
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as a header only once pie data arrives.
        pieHeader = inflater.inflate(R.layout.item_report_pie_head, (ViewGroup) recyclerView.getParent(), false);
        pieTitle = pieHeader.findViewById(R.id.item_head_title);
        pieTitle.setText("总览");
        pieChart = pieHeader.findViewById(R.id.item_head_pie);
        pieDetail = pieHeader.findViewById(R.id.item_head_detail);
        // setOnClick routes taps to onViewClick, which reacts to item_head_detail.
        setOnClick(pieDetail);

        ChartStyler.initChart(pieChart);
        pieChart.setDrawHoleEnabled(true);
    }

    private void initBarFooter() {
        barFooter = inflater.inflate(R.layout.item_report_bar, (ViewGroup) recyclerView.getParent(), false);
        barChart = barFooter.findViewById(R.id.item_foot_bar);
        barDetail = barFooter.findViewById(R.id.item_foot_detail);
        setOnClick(barDetail);
        barTitle=barFooter.findViewById(R.id.item_foot_title);
        barTitle.setText("小组报表");

        ChartStyler.initChart(barChart);
    }


    @Override
    protected void initListener() {
        setOnClick(courseLayout);
        setOnClick(courseText);
        setOnClick(timeLayout);
        setOnClick(timeText);

        // Uses adapter, which initData creates, so this needs initData to have run first.
        adapter.setListener(new EntryClickListener() {
            @Override
            public void onEntrySelected(Entry e, int dataSetIndex) {
                if(reportListener!=null){
                    // The cast assumes every entry carries a ReportIndexBean as its data. The
                    // index id stays on the shared request after this call.
                    ReportIndexBean indexBean = (ReportIndexBean) e.getData();
                    request.setIndexId(indexBean.getIndexId());
                    reportListener.onRequest(922,request,timeText.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {
        courses = new ArrayList<>();
        indexList=new ArrayList<>();
        term = TermManager.getInstance().getCurrentTerm();

        adapter=new ReportListAdapter(indexList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The teacher id is sent only when a course was given up front. Request code 216 routes
        // the reply to onResult.
        presenter.loadTeacherCourse(TextUtils.isEmpty(request.getCourseId())?"":request.getTeacherId(),
               request.getClassId(),216);
        // If no course is known yet, this sends nothing; the 216 reply calls refresh again once a
        // course is adopted.
        refresh();
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course:
            case R.id.ll_course:
                showCoursePopup();
                break;
            case R.id.ll_time:
            case R.id.tv_time:
                showPeriodPopup();
                break;
            case R.id.item_foot_detail:
                if(reportListener!=null){
                    // Member type 2 goes with the group report (21) and type 1 with the overview
                    // (732). The value stays on the request afterwards.
                    request.setMemberType(2);
                    reportListener.onRequest(21,request,timeText.getText().toString());
                }
                break;
            case R.id.item_head_detail:
                if(reportListener!=null){
                    request.setMemberType(1);
                    reportListener.onRequest(732,request,timeText.getText().toString());
                }
                break;
        }
    }

    /**
     * Selected unit index; 0 stands for all units.
     */
    int unitNum;
    String[] unitNames;
    /**
     * 时间选择弹框
     */
    private void showPeriodPopup() {
        // In unit mode the popup cannot open until unitNames has been built by the course reply or
        // by a course selection.
        if(hasDescription && unitNames == null) {
            return;
        }
        // The popup is created once and its list is chosen now. Later mode switches in
        // showCoursePopup replace that list.
        if(periodPopup == null) {
            periodPopup = new ListPopupWindow<String>(context, 0.5F,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

                if(hasDescription){
                    periodPopup.setData(Arrays.asList(unitNames));
                }else {
                    periodPopup.setData(Arrays.asList(periodLabels));
                }

            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if(hasDescription) {
                        timeText.setText(unitNames[position]);
                        // In unit mode, position 0 is the "all units" entry and gives type 5. Any
                        // other position gives type 0 with unitNum equal to the position. For
                        // example, position 2 gives type 0 and unitNum 2.
                        if(position==0)
                            periodType=5;
                        else
                            periodType=0;
                        unitNum=position;
                    }else{
                        timeText.setText(periodLabels[position]);
                        // For example, 本月 at position 2 gives periodType 4.
                        periodType=position+2;
                    }

                    refresh();
                    periodPopup.dismiss();
                }
            });

            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setTextSize(14.0F);
            periodPopup.setOutsideTouchable(true);
        }

        periodPopup.show(findView(R.id.daiyl_ll), timeLayout);
    }
    /**
     * 显示课程选择弹框
     */
    private void showCoursePopup() {
        if(coursePopup == null) {
            coursePopup = new ListPopupWindow<TeacherCourseBean>(context, 0.5F,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            coursePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TeacherCourseBean teacherCourseBean=courses.get(position);
                    courseText.setText(teacherCourseBean.getKCMC());
                    courseId=teacherCourseBean.getRKKCH();
                    // A course with courseForEvaluation 2 switches to unit mode. Its unit names
                    // are built, and the selection is reset to all units (type 5, unit 0).
                    if(teacherCourseBean.getCourseForEvaluation()==2){
                        hasDescription=true;
                        buildUnitNames(teacherCourseBean.getAttendCount(),teacherCourseBean.getAttendName());
                        if(periodPopup!=null){
                            periodPopup.setData(Arrays.asList(unitNames));
                        }
                        if(unitNames!=null&&unitNames.length>0){
                            timeText.setText(unitNames[0]);
                            periodType=5;
                            unitNum=0;
                        }
                    }else{
                        // Leaving unit mode resets the range to 本周 (type 2); a course change
                        // within period mode keeps the chosen period.
                        if(hasDescription){
                            hasDescription=false;
                            timeText.setText(periodLabels[0]);
                            periodType=2;
                        }
                        unitNum=0;
                        if(periodPopup!=null){
                            periodPopup.setData(Arrays.asList(periodLabels));
                        }

                    }
                    // Reports reload only when the course differs from the one on the request,
                    // which requestReports keeps in sync.
                    if(!courseId.equals(request.getCourseId())){
                        request.setCourseId(courseId);
                        refresh();
                    }
                    coursePopup.dismiss();
                }
            });

            coursePopup.setGravity(Gravity.CENTER);
            coursePopup.setTextSize(14.0F);
            coursePopup.setOutsideTouchable(true);
        }
        // The data is set on every open because the 216 reply replaces the courses list. The popup
        // shows only with two or more courses, so with one course a tap does nothing.
        coursePopup.setData(this.courses);
        if(courses.size()>1)
            coursePopup.show(findView(R.id.daiyl_ll), courseLayout);
    }

    /**
     * Builds attendCount + 1 names, with "全部" plus attendName first. An attendCount of 3 with
     * attendName "单元" gives 全部单元, 一单元, 二单元, 三单元. The array is rebuilt whenever the count or the
     * name differs from the current names.
     */
    private void buildUnitNames(int attendCount, String attendName) {
        if(unitNames ==null || unitNames.length != attendCount + 1 || !unitNames[0].equals("全部" + attendName)) {
            unitNames = new String[attendCount + 1];
            for (int i = 0; i < (attendCount + 1); i++) {
                if (i == 0) {
                    unitNames[i] = "全部" + attendName;
                }else{
                    unitNames[i] = ChineseNumberUtils.toChinese(i) + attendName;
                }
            }
        }
    }
    /**
     * 获取报表数据
     * */
    private void requestReports(){
        request.setCourseId(courseId);
        request.setUnitNum(unitNum);
        request.setPeriodType(periodType);
        // term must be non-null here.
        request.setTermId(term.getTermId());
        // Both reports are sent with the same request state: 732 feeds the pie chart and the list,
        // and 21 feeds the bar chart.
        if(!TextUtils.isEmpty(courseId)){
            presenter.loadLessonReport(request,732);
            presenter.loadLessonGroupReport(request,21);
        }
    }
    /**
     * 刷新
     */
    private void refresh() {
        requestReports();
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onResult(Object data, int reqCode) {
        switch (reqCode) {
            case 216:
                // Replaces the course list that the course popup shows.
                courses=(List<TeacherCourseBean>)((BaseBean)data).getTarget();
                if(courses!=null&&courses.size()>0){
                    TeacherCourseBean teacherCourseBean=courses.get(0);
                    // A course is adopted only when none was given. In that case the first course
                    // is used, and when it is unit-based the range is set to all units before
                    // refresh, so the first request already uses type 5.
                    if(TextUtils.isEmpty(courseId)){
                        courseId=teacherCourseBean.getRKKCH();
                        courseText.setText(teacherCourseBean.getKCMC());
                        if(teacherCourseBean.getCourseForEvaluation()==2){
                            timeText.setText("全部单元");
                            periodType=5;//全部单元
                        }
                        refresh();
                    }
                    // Unit mode is decided from the first course in the list, whether or not it
                    // was adopted above.
                    if(teacherCourseBean.getCourseForEvaluation()==2){
                        hasDescription=true;
                        buildUnitNames(teacherCourseBean.getAttendCount(),teacherCourseBean.getAttendName());

                    }
                }
                break;
            case 21:
                List<ReportIndexRoot> reportIndexRootsDetail = ((List<ReportIndexRoot>)((BaseBean)data)
                        .getTarget());
                fillBarChart(reportIndexRootsDetail);
                break;
            case 732:
                BaseBean baseBeanReportGroup= (BaseBean)data;
                // An empty or null index list removes the pie header. A non-empty list fills the
                // pie, and fillPieChart adds the header if it is missing.
                if(((ReportIndexRoot)baseBeanReportGroup.getTarget()).getList()!=null&&
                        ((ReportIndexRoot)baseBeanReportGroup.getTarget()).getList().size()>0){
                    fillPieChart(pieChart,(ReportIndexRoot)baseBeanReportGroup.getTarget());
                }else{
                    adapter.removeHeaderView();
                }

                // The list is set whether or not it was empty.
                adapter.setData(((ReportIndexRoot)baseBeanReportGroup.getTarget()).getList());

                break;
        }
    }

    private void fillPieChart(PieChart chart,ReportIndexRoot reportIndexBean) {

        List<PieEntry> entries = new ArrayList<>();
        List<ReportIndexBean> indexBeans=reportIndexBean.getList();
        double totalScore=0;
        for (int i = 0; i < indexBeans.size(); i++) {
            ReportIndexBean indexBean=indexBeans.get(i);
            // The slice size uses the absolute score, while the label and the total keep the
            // signed value. For example, scores 3 and -1 give slices 3 and 1, shown as 75% and 25%
            // by the percent formatter, and a center total of 2.00.
            entries.add(new PieEntry((float) Math.abs(indexBean.getScore()), indexBean.getIndexName()+":"+
                    indexBean.getScore()+"分",indexBean));
            totalScore+=indexBean.getScore();
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(ChartColors.getColors());

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11F);
        data.setValueTextColor(Color.WHITE);

        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.setCenterTextColor(context.getResources()
                .getColor(R.color.colorPrimary));
        // Two fixed decimals, so a total of 7.5 shows as 7.50.
        DecimalFormat format=new DecimalFormat("0.00");

        String centerText="总分:"+format.format(totalScore)+"分";
        chart.setCenterText(centerText);

        chart.invalidate();

        // The header is added only once; later fills redraw the same chart in place.
        if (adapter.getHeaderCount() == 0)
            adapter.addHeaderView(pieHeader);
    }

    /*填充小组分析*/
    private void fillBarChart(List<ReportIndexRoot> reportIndexBeans) {

        int moduleCount=reportIndexBeans.size();
        List<String> moduleNames = new ArrayList<>();
        ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
        ArrayList<BarEntry> set = new ArrayList<>();
        for (int i = 0; i < moduleCount; i++) {
            ReportIndexRoot module =reportIndexBeans.get(i);
            // Each bar's x is its position in the list, which AxisLabelFormatter turns back into
            // the module's name.
            set.add(new BarEntry(i, (float) module.getTotalScore(),module));
            moduleNames.add(module.getObjectName());
        }
        com.github.mikephil.charting.data.BarDataSet barDataSet = new com.github.mikephil.charting.data.BarDataSet(set, "");
        barDataSet.setDrawValues(false);
        barDataSet.setHighlightEnabled(true);
        barDataSet.setColors(com.github.mikephil.charting.utils.ColorTemplate.MATERIAL_COLORS);

        dataSets.add(barDataSet);

        com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(dataSets);
        data.setValueTextSize(10F);
        data.setBarWidth(0.6f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole x values, so each label lines up with one bar.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(new AxisLabelFormatter(moduleNames));

        barChart.setData(data);
        barChart.animateY(2000);

        // The footer is added first and removed again when there are no modules, so it stays only
        // when the bar chart has at least one bar.
        if (adapter.getFooterCount() == 0)
            adapter.addFooterView(barFooter);
        if (moduleCount == 0 && adapter.getFooterCount() > 0)
            adapter.removeFooterView();
    }

    public class AxisLabelFormatter implements IAxisValueFormatter {
        List<String> valueList;

        public AxisLabelFormatter(List<String> valueList) {
            this.valueList = valueList;
        }

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            // Truncates x to an index. An index past the end gives an empty label, so extra axis
            // steps show nothing.
            int vlu = (int) value;
            if (vlu < valueList.size()) {
                return valueList.get(vlu);
            } else {
                return "";
            }
        }
    }

    /**
     * When no listener is set, detail and entry clicks are ignored.
     */
    ReportRequestListener reportListener;

    public void setListener(ReportRequestListener reportListener) {
        this.reportListener = reportListener;
    }

    public interface ReportRequestListener {
        /**
         * reportType is 732 for the overview, 21 for groups and 922 for one index; time is the
         * period label currently shown.
         */
        void onRequest(int reportType, LessonReportRequest lessonReportRequest, String time);
    }
}
