/*
 * Shows one student's lesson-evaluation report as a pie chart of index scores and a paged list,
 * filtered by course, time period or teaching unit, and evaluation index. initData resolves the
 * term and user, then asks the presenter for the class's courses. That reply (tag 216) picks the
 * first course and starts the index request (tag 39) and the report request (tag 470). Each filter
 * change updates fields such as courseId, periodType, unitNum, indexId and pageIndex, then calls
 * loadReport, which copies them into the shared request. A page-1 reply replaces the list and
 * redraws the chart; later pages append rows.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationReportDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.TeacherCourseBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.utils.ChineseNumberUtils;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LessonEvaluationReportDetailActivity extends BaseActivity<ReportView, DailyReportPresenter> implements ReportView {

    TextView indexText;
    /**
     * Index lists keyed by courseId, filled by the tag-39 reply, so switching back to a course
     * reuses its list instead of requesting it again.
     */
    Map<String, List<IndexBean>> indexCache;
    LinearLayout timeLayout;
    TextView timeText;
    TextView periodText;
    LinearLayout courseLayout;
    TextView courseText;
    PieChart chart;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    private UserBean user;
    private TermBean term;
    private List<TeacherCourseBean> courseList;
    String title;
    String studentId;
    String termId;
    /**
     * Period code sent to the server: 2 to 5 follow the order of timeOptions, 5 is also used for
     * all units, and 0 means the single unit given by unitNum.
     */
    private int periodType;
    /**
     * 1-based page number; a reply is treated as a replacement only when this is 1.
     */
    private int pageIndex = 1;
    /**
     * True while the selected course has getCourseForEvaluation() == 2; the time popup then lists
     * attendNames instead of timeOptions.
     */
    private boolean attendMode;
    List<IndexBean> indexList;
    private List<ReportIndexBean> reportList;
    /**
     * Taken from the intent extra "request" and used without a null check by loadReport, onResult
     * and the course popup, so the intent must supply it; every selection mutates this one object.
     */
    LessonReportRequest request;
    private String courseId;
    DailyEvaluationReportDetailAdapter adapter;
    String teacherNo;
    /**
     * Switched to 3 for the appended 日常表现 course and back to 1 for real courses; it goes into the
     * index request and the material screen.
     */
    int indexType = 1;//默认课程
    /**
     * Null means no index filter, which is what the prepended 全部 entry and every course change
     * select.
     */
    String indexId;
    ListPopupWindow<String> timePopup;
    ListPopupWindow<TeacherCourseBean> coursePopup;
    ListPopupWindow<IndexBean> indexPopup;
    /**
     * Position i in this array maps to periodType i + 2, so 本周 is 2 and 本期 is 5.
     */
    String[] timeOptions = new String[]{"本周", "上周", "本月", "本期"};
    String courseName;
    /**
     * 0 for all units or for courses not evaluated per unit; otherwise the position picked in
     * attendNames.
     */
    private int unitNum;
    /**
     * Index 0 is the 全部 entry for all units, followed by one entry per unit; rebuilt by
     * buildAttendNames.
     */
    String[] attendNames;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.title = extras.getString("title", "课堂表现");
            this.request = (LessonReportRequest) extras.getSerializable("request");
            this.studentId = extras.getString("studentId");
            this.termId = extras.getString("termId");
            // The extra key is spelled "peroidType"; a missing value defaults to 2, the 本周 option.
            this.periodType = extras.getInt("peroidType", 2);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();

        setTitle("课堂表现");
        indexText = (TextView) findView(R.id.tv_index);
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        periodText = (TextView) findView(R.id.tv_peroid);
        for (int i = 0; i < timeOptions.length; i++) {
            // Only a periodType of 2 to 5 matches; for example 3 gives i = 1, so both labels read
            // 上周. Any other value leaves the labels as the layout set them.
            if (i + 2 == periodType) {
                timeText.setText(i + 2 == periodType ? timeOptions[i] : "本周");
                periodText.setText(timeText.getText().toString());
                break;
            }
        }
        courseLayout = (LinearLayout) findView(R.id.ll_course);
        courseText = (TextView) findView(R.id.tv_course);
        courseLayout.setVisibility(View.VISIBLE);

        chart = (PieChart) findView(R.id.chart_member);
        ChartStyler.initChart(chart);
        chart.setDrawHoleEnabled(true);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(layoutManager);

        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_evaluation_report_detail;
    }

    @Override
    protected void initListener() {
        setOnClick(courseLayout);
        setOnClick(courseText);
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is advanced before loading, so the response arrives with pageIndex > 1
                // and is appended.
                pageIndex++;
                loadReport();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the response replace the list and redraw the chart.
                pageIndex = 1;
                loadReport();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    protected void initData() {

        // A passed termId selects that term; without one the current term is used.
        if (this.termId != null) {
            this.term = TermManager.getInstance().getTermById(termId);
            // The term must be found here, since it is read without a null check. For a past term
            // the time selector is hidden and loadReport always sends period 5.
            if (term.getIsCurrentTerm() != 1) {
                timeLayout.setVisibility(View.GONE);
                periodText.setText("往期");
            }
        } else {
            this.term = TermManager.getInstance().getCurrentTerm();
        }
        // The last stored UserBean supplies the classId for the course request and the default
        // studentId for reports.
        user = DataSupport.findLast(UserBean.class);

        courseList = new ArrayList<>();
        indexList = new ArrayList<>();
        indexCache = new HashMap<>();
        reportList = new ArrayList<>();
        // The adapter starts with the empty reportList; later replies call setData because
        // reportList is reassigned on page 1.
        adapter = new DailyEvaluationReportDetailAdapter(reportList);

        this.recyclerView.setAdapter(adapter);
        // The tag 216 comes back as the position in onResult. Reports are requested only after
        // the courses arrive.
        presenter.loadTeacherCourse(null, user.getClassId(), 216);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showTimePopup();
                break;
            case R.id.ll_course:
            case R.id.tv_course:
                showCoursePopup();
                break;
            case R.id.tv_index:
                showIndexPopup();
                break;
            case R.id.ll_time:
                showTimePopup();
                break;
        }
    }

    private void showTimePopup() {
        if (timePopup == null) {
            timePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The list is chosen only when the popup is first built; applyCourseEvaluation swaps
            // it on later course changes.
            if (attendMode) {
                timePopup.setData(Arrays.asList(attendNames));
            } else {
                timePopup.setData(Arrays.asList(timeOptions));
            }

            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (attendMode) {
                        timeText.setText(attendNames[position]);
                        periodText.setText(attendNames[position]);
                        // The 全部 entry at position 0 sends period 5; any single unit sends 0 with
                        // unitNum set to its position, e.g. position 2 gives periodType 0 and
                        // unitNum 2.
                        if (position == 0) {
                            periodType = 5;
                        } else {
                            periodType = 0;
                        }
                        unitNum = position;
                    } else {
                        timeText.setText(timeOptions[position]);
                        periodText.setText(timeOptions[position]);
                        // For example position 2 (本月) gives periodType 4.
                        periodType = position + 2;
                    }
                    // Any filter change restarts at page 1 so the reply replaces the list and
                    // redraws the chart.
                    pageIndex = 1;
                    loadReport();
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14f);
            timePopup.setOutsideTouchable(true);
        }
        timePopup.show(activity, timeLayout);
    }

    private void showCoursePopup() {

        if (coursePopup == null) {
            coursePopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            coursePopup.setData(courseList);
            coursePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    TeacherCourseBean bean = courseList.get(position);
                    courseText.setText(bean.getKCMC());
                    courseId = bean.getRKKCH();
                    teacherNo = bean.getSKJSGH();
                    courseName = bean.getKCMC();
                    indexId = null;
                    indexText.setText("全部");
                    // The appended 日常表现 entry is recognised by an empty course id plus that name;
                    // it switches indexType and activityType to 3.
                    if (TextUtils.isEmpty(courseId) && courseName.equals("日常表现")) {
                        indexType = 3;
                        request.setActivityType(3);
                    } else {
                        indexType = 1;
                        request.setActivityType(1);
                    }
                    // The period state is settled before loadIndexes and loadReport run, so the
                    // request below already carries the new periodType and unitNum.
                    applyCourseEvaluation(bean);
                    loadIndexes();

                    // The report reloads only when the course id differs from the one already in
                    // the request; picking the same course keeps the loaded rows.
                    if (!courseId.equals(request.getCourseId())) {
                        request.setCourseId(courseId);
                        pageIndex = 1;
                        loadReport();
                    }
                    coursePopup.dismiss();
                }
            });
            coursePopup.setGravity(Gravity.CENTER);
            coursePopup.setTextSize(14f);
            coursePopup.setOutsideTouchable(true);
        }
        // Data is set on every show because the tag-216 reply replaces courseList after the popup
        // may already exist.
        coursePopup.setData(courseList);
        coursePopup.show(activity, courseLayout);
    }

    private void loadIndexes() {
        if (indexCache.containsKey(courseId)) {
            indexList = indexCache.get(courseId);
        } else {
            // Without a cached list, indexes are requested only for a course with an id or for the
            // 日常表现 entry.
            if (!TextUtils.isEmpty(courseId) || courseName.equals("日常表现")) {
                loadFirstIndex();
            }

        }
    }

    private void applyCourseEvaluation(TeacherCourseBean bean) {
        // Unit mode: the time popup and labels switch to unit names and default to the 全部 entry,
        // with periodType 5 and unitNum 0.
        if (bean.getCourseForEvaluation() == 2) {//分单元评价
            this.attendMode = true;
            buildAttendNames(bean.getAttendCount(), bean.getAttendName());
            if (timePopup!=null){
                timePopup.setData(Arrays.asList(attendNames));
            }
            if (attendNames != null && attendNames.length > 0) {
                timeText.setText(attendNames[0]);
                periodText.setText(attendNames[0]);
                this.periodType = 5;
                this.unitNum = 0;
            }

        } else {
            // Leaving unit mode resets the labels to 本周 and periodType to 2; staying outside unit
            // mode keeps the current period.
            if (attendMode) {
                this.attendMode = false;
                timeText.setText(timeOptions[0]);
                periodText.setText(timeOptions[0]);
                this.periodType = 2;

            }
            this.unitNum = 0;
            if (timePopup!=null){
                timePopup.setData(Arrays.asList(timeOptions));
            }
        }
    }

    private void buildAttendNames(int attendCount, String attendName) {
        // The names are rebuilt whenever the unit count or name differs from the current ones.
        if (attendNames == null || attendNames.length != attendCount + 1 || !attendNames[0].equals("全部" + attendName)) {
            attendNames = new String[attendCount + 1];

            // attendCount + 1 names are built: for attendCount 3, entry 0 is 全部 plus attendName
            // and entries 1 to 3 are toChinese(i) plus attendName.
            for (int i = 0; i < attendCount + 1; i++) {
                if (i == 0) {
                    attendNames[i] = "全部" + attendName;

                } else {
                    attendNames[i] = ChineseNumberUtils.toChinese(i) + attendName;
                }
            }

        }

    }

    private void showIndexPopup() {
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            indexPopup.setData(indexList);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    IndexBean bean = indexList.get(position);
                    indexId = bean.getId();
                    indexText.setText(bean.getZBMC());

                    // For 日常表现 the loaded rows are filtered locally with no request; other courses
                    // send indexId to the server and reload page 1.
                    if (TextUtils.isEmpty(courseId) && courseName.equals("日常表现")) {
                        filterReportByIndex(indexId);
                    } else {
                        pageIndex = 1;
                        loadReport();
                    }
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14f);
            indexPopup.setOutsideTouchable(true);
        }
        indexPopup.setData(indexList);
        indexPopup.show(activity, indexText);
    }

    private void filterReportByIndex(String indexId) {
        // An empty or null id, as on the 全部 entry, shows the whole reportList again.
        if (TextUtils.isEmpty(indexId)) {
            adapter.setData(reportList);
        } else {
            List<ReportIndexBean> indexBeans = new ArrayList<>();
            // Only rows from pages already loaded are filtered, matched by exact index id.
            for (ReportIndexBean indexBean : reportList) {
                if (indexBean.getIndexId().equals(indexId)) {
                    indexBeans.add(indexBean);
                }
            }
            adapter.setData(indexBeans);
        }

    }

    @Override
    public void showLoading() {
        // The dialog is skipped when a pull gesture already shows the refresh spinner.
        if (!refreshLayout.isRefreshing()) {
            loadingDialog.show(activity);
        }
    }

    @Override
    public void hideLoading() {
        // Both the pull-down and pull-up indicators are stopped, whichever one started the
        // request.
        loadingDialog.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        // Undoes the page increment from a pull-up, so the next pull-up asks for the same page
        // again.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onResult(Object data, int position) {
        switch (position) {
            case 216:
                List<TeacherCourseBean> beanList = (List<TeacherCourseBean>) ((BaseBean) data).getTarget();
                courseList = beanList;
                // The 日常表现 entry is appended last, and only when the server returned a list.
                if (courseList != null) {
                    TeacherCourseBean bean = new TeacherCourseBean();
                    bean.setKCMC("日常表现");
                    bean.setRKKCH("");
                    courseList.add(bean);
                }

                if (courseList != null && courseList.size() > 0) {
                    TeacherCourseBean item = courseList.get(0);
                    // The first course is chosen only if none is selected yet; only then do the
                    // first index and report requests start.
                    if (TextUtils.isEmpty(courseId)) {
                        courseId = item.getRKKCH();
                        request.setCourseId(courseId);
                        teacherNo = item.getSKJSGH();

                        courseText.setText(item.getKCMC());
                        if (item.getCourseForEvaluation() == 2) {
                            timeText.setText("全部单元");
                            periodType = 5;
                        } else {
                            // A periodType of 2..5 from the intent is kept; any other value
                            // becomes 2.
                            periodType = periodType >= 2 && periodType <= 5 ? periodType : 2;
                        }
                        loadFirstIndex();
                        //在获取课程成功之后才开始加载报表
                        loadReport();
                    }

                    // Unit names come from the first course even when another course is already
                    // selected.
                    if (item.getCourseForEvaluation() == 2) {
                        buildAttendNames(item.getAttendCount(), item.getAttendName());
                        this.attendMode = true;
                    }


                }
                break;
            case 39:
                // A 全部 entry with no id is prepended, and the list is cached under the courseId
                // current when the reply arrives.
                indexList = (List<IndexBean>) ((BaseBean) data).getTarget();
                IndexBean bean2 = new IndexBean();
                bean2.setZBMC("全部");
                indexList.add(0, bean2);
                indexCache.put(courseId, indexList);
                break;
            case 470:
                List<ReportIndexRoot> list = (List<ReportIndexRoot>) ((BaseBean) data).getTarget();

                if (list != null && list.size() > 0) {
                    ReportIndexRoot reportIndexRoot = list.get(0);
                    // Page 1 redraws the chart and replaces the rows with the first root's
                    // children; later pages append those children to the same list.
                    if (pageIndex == 1) {
                        showPieChart(list);
                        List<ReportIndexBean> items = reportIndexRoot.getChildrenIndexList();
                        reportList = items;
                        adapter.setData(reportList);
                    } else {
                        reportList.addAll(reportIndexRoot.getChildrenIndexList());
                        adapter.setData(reportList);
                    }

                } else {
                    // An empty reply clears both the rows and the chart.
                    adapter.setData(null);
                    chart.clear();
                }

                break;

        }
    }

    private void showPieChart(List<ReportIndexRoot> list) {
        ReportIndexRoot root = list.get(0);
        List<ReportIndexBean> indexBeanList = root.getList();
        List<PieEntry> entries = new ArrayList<>();

        for (int i = 0; i < indexBeanList.size(); i++) {
            ReportIndexBean bean = indexBeanList.get(i);
            // Slices are sized by the absolute score, so negative scores still get a slice; the
            // label keeps the signed score.
            entries.add(new PieEntry((float) Math.abs(bean.getScore()), bean.getIndexName() + ":" + bean.getScore() + "分", bean));

        }

        PieDataSet dataset = new PieDataSet(entries, "");
        dataset.setColors(ChartColors.getColors());
        PieData data = new PieData(dataset);
        // Values show as each slice's share of the total: scores 6 and -2 give slices 6 and 2,
        // shown as 75% and 25%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        // The centre shows the total score, then the current time label followed by 得分.
        chart.setCenterText(root.getTotalScore()+ "\n"+timeText.getText().toString()+"得分");
        chart.animateXY(2000, 2000);
        chart.setData(data);
        chart.invalidate();

    }

    private void loadFirstIndex() {
        presenter.loadFirstIndex(indexType, request.getClassId(), courseId, teacherNo, 39);
    }

    private void loadReport() {

        // The local variable is the same object as this.request, so both setPagerInfo calls below
        // set it on one request.
        LessonReportRequest request = this.request;
        // A past term always sends period 5, whatever the time selector holds.
        int period = term.getIsCurrentTerm() == 1 ? periodType : 5;
        request.setPeriodType(period);
        request.setUnitNum(unitNum);
        request.setIndexId(indexId);
        // The intent's studentId and termId take precedence; empty ones fall back to the stored
        // user's student and the resolved term.
        request.setStudentId(TextUtils.isEmpty(studentId) ? user.getStudentId() : studentId);
        request.setMemberType(1);
        request.setTermId(TextUtils.isEmpty(termId) ? term.getTermId() : termId);

        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Ten rows per page; pageIndex starts at 1.
        pagerInfo.setPageSize(10);
        this.request.setPagerInfo(pagerInfo);

        request.setPagerInfo(pagerInfo);

        presenter.loadLessonStudentReport(request, 470);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_report);
        menuItem.setTitle("查看素材");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the material screen with the current type, period, student, course,
        // class, term and unit.
        EvaluateMaterialActivity.start(this, this.indexType, this.periodType, this.request.getStudentId(), this.request.getCourseId()
                , this.request.getTeacherId(), null, this.request.getClassId(),
                this.termId, this.unitNum);
        return super.onOptionsItemSelected(item);
    }

}
