/*
 * Shows one student's evaluation report as a pie chart over a paged detail list, or, for a group
 * course, one bar per group. The arguments from newInstance pick between these modes. The
 * request's description picks between filtering by unit and filtering by time period. The filter
 * fields periodType, unitIndex, indexId and pageIndex are changed by the popups and pull gestures,
 * then read when each request is built. The presenter returns every response through onResult, and
 * the request code tells which one it is: 732 for the index list, 922 for the student report, 378
 * for the group report.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationReportDetailAdapter;
import com.albevik.BSGrowthViewing.axis.ListAxisFormatter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportGroupBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.ui.EvaluateMaterialActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LessonEvaluationReportForStudentFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {


    LinearLayout timeLayout;
    LinearLayout indexLayout;
    TextView timeText;
    TextView indexText;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /**
     * The position in this array plus 2 is the periodType that gets sent, so 本周 is 2, 上周 is 3, 本月
     * is 4 and 本期 is 5.
     */
    String[] timeOptions = new String[]{"本周", "上周", "本月", "本期"};
    /**
     * The position in this array is sent as the unit number, so 全部单元 goes out as 0 and 三单元 as 3.
     */
    String[] unitOptions = new String[]{"全部单元", "一单元", "二单元", "三单元", "四单元", "五单元", "六单元"};

    ListPopupWindow<String> timePopup;
    ListPopupWindow<IndexBean> indexPopup;

    BarChart groupBarChart;
    PieChart studentPieChart;

    /**
     * Stays null until the user picks an entry from the index popup.
     */
    private String indexId;
    private String termId;

    boolean isCourseGroup;

    private List<IndexBean> indexList;
    private List<ReportIndexBean> reportIndexList;
    DailyEvaluationReportDetailAdapter detailAdapter;
    int evaluationType;

    /**
     * The default of 2 is the period for 本周. It is also the period used when the description
     * matches no time option.
     */
    private int periodType = 2;
    DailyReportRequest request;
    /**
     * Pages start at 1. A pull-up raises the value, and it is rolled back when that page fails or
     * comes back empty.
     */
    private int pageIndex = 1;
    private TermBean term;
    /**
     * Set in onCreate. It decides which options the time popup lists and whether a unit number is
     * sent.
     */
    boolean hasUnits;
    TextView periodText;
    /**
     * Only set in unit mode. If the description matches no unit option it keeps its default of 0,
     * which is 全部单元.
     */
    int unitIndex;

    /**
     * @param request  报告请求参数
     * @param evaluationType   评价类型
     * @param isCourseGroup 是否是小组课程 还是 班级课程
     * @return LessonEvaluationReportForStudentFragment
     */
    public static LessonEvaluationReportForStudentFragment newInstance(DailyReportRequest request, int evaluationType, boolean isCourseGroup) {
        // onCreate reads the arguments back under the same three keys.
        LessonEvaluationReportForStudentFragment fragment = new LessonEvaluationReportForStudentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request", request);
        bundle.putBoolean("isCourseGroup", isCourseGroup);
        bundle.putInt("evaluationType", evaluationType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
            isCourseGroup = getArguments().getBoolean("isCourseGroup");
            evaluationType = getArguments().getInt("evaluationType");
            // hasUnits is true only when the description is non-empty and contains 单元. An empty
            // description or any other text gives time-period mode.
            if (TextUtils.isEmpty(request.getDescription())) {
                hasUnits = false;
            } else {
                if (request.getDescription().contains("单元")) {
                    hasUnits = true;
                } else {
                    hasUnits = false;
                }
            }
        }
        setHasOptionsMenu(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_report_for_student;
    }

    @Override
    protected void initView() {
        timeLayout = findView(R.id.ll_time);
        indexLayout = findView(R.id.ll_index);
        timeText = findView(R.id.tv_time);
        indexText = findView(R.id.tv_index);

        // Only one of the two view stubs is inflated. In group mode the pie chart, period label,
        // refresh layout and list stay null, so later code checks isCourseGroup or tests for null
        // before it uses them.
        if (isCourseGroup) {
            ViewStub groupStub = findView(R.id.viewstub_group);
            groupStub.inflate();
            groupBarChart = findView(R.id.chart_group);

            ChartStyler.initChart(groupBarChart);
        } else {
            ViewStub memberStub = findView(R.id.viewstub_student);
            memberStub.inflate();
            studentPieChart = findView(R.id.chart_member);
            ChartStyler.initChart(studentPieChart);
            studentPieChart.setDrawHoleEnabled(true);

            periodText = findView(R.id.tv_peroid);

            /**
             * 描述中含有单元时按单元显示（全部单元 一单元 ...），
             * 否则按时间段显示（本周 上周 本月 本期）
             */
           if (hasUnits) {
               //显示单元
               timeText.setText(TextUtils.isEmpty(request.getDescription()) ? "全部" : request.getDescription());
               // Period type 5 is used in unit mode. The chosen unit is then sent as the unit
               // number.
               periodType = 5;
               //选择单元
               for (int i = 0; i <unitOptions.length ; i++) {
                   if (unitOptions[i].equals(request.getDescription())) {
                       unitIndex = i;
                       break;
                   }
               }
           } else {
               //显示本周 本月
               timeText.setText(TextUtils.isEmpty(request.getDescription()) ? "本周" : request.getDescription());
               // If the description is empty or matches no option, periodType keeps its default of
               // 2. For example, 本月 sits at index 2, which gives periodType 4.
               for (int i = 0; i < timeOptions.length; i++) {
                   if (!TextUtils.isEmpty(request.getDescription())) {
                       if (timeOptions[i].equals(request.getDescription())) {
                           periodType = i + 2;
                           break;
                       }
                   }
               }
           }
           // The pie chart's centre text later reads this label, so it has to follow the time
           // selector.
           periodText.setText(timeText.getText().toString());


            //bottom list
            refreshLayout = findView(R.id.refreshLayout);
            initRefreshLayout(refreshLayout);
            // BOTH turns on pull-down refresh and pull-up load-more. The listeners in initListener
            // handle each one.
            refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
            recyclerView = findView(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);

            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);

        }
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexLayout);
        setOnClick(indexText);

        if (!isCourseGroup) {
            refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
                @Override
                public void onPullUpRefresh() {
                    // Loads the next page. showError or an empty reply steps the page back.
                    pageIndex++;
                    loadLessonReport();
                }
            });
            refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-down starts again from page 1, so onResult replaces the list instead
                    // of adding to it.
                    pageIndex = 1;
                    loadLessonReport();
                }
            });

        }
    }

    @Override
    protected void initData() {

        // The term has to be resolved before any request is built, because loadLessonReport reads
        // its current-term flag and termId comes from it.
        term = TermManager.getInstance().getTermById(request.getTermId());


        // 非当前学期
        if (request != null && term.getIsCurrentTerm() != 1) {
            timeLayout.setVisibility(View.GONE);
            if (periodText != null) {
                periodText.setText("往期");
            }
        }

        // Every later request sends this termId, not the raw id from the incoming request.
        termId = term.getTermId();

        reportIndexList = new ArrayList<>();
        if (!isCourseGroup) {
            detailAdapter = new DailyEvaluationReportDetailAdapter(reportIndexList);
            recyclerView.setAdapter(detailAdapter);
        }
    }

    @Override
    protected void loadData() {
        indexList = new ArrayList<>();

        if (evaluationType == 1) {
            // The request code given here must match the case in onResult that fills indexList.
            // Evaluation type 1 also sends the course id; every other type sends null for it.
            presenter.loadFirstIndex(1, request.getClassId(), request.getCourseId(), request.getTeacherId(), 732);
        } else {
            presenter.loadFirstIndex(4, request.getClassId(), null, request.getTeacherId(), 732);
        }

        // Each mode loads its own report. The index list request above runs alongside it and is
        // answered separately.
        if (!isCourseGroup) {
            loadLessonReport();
        } else {
            loadGroupReport();
        }

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showTimePopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showIndexPopup();
                break;
        }
    }


    private void showTimePopup() {
        if (timePopup == null) {
            // The popup is half the screen wide and as tall as its content.
            timePopup = new ListPopupWindow<>(activity, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (hasUnits) {
                timePopup.setData(Arrays.asList(unitOptions));
            } else {
                timePopup.setData(Arrays.asList(timeOptions));
            }
            timePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Any change of filter starts again from page 1 so that the old pages are
                    // replaced.
                    pageIndex = 1;
                    if (hasUnits) {
                        // Unit mode keeps period type 5 and changes only the unit number.
                        periodType = 5;
                        unitIndex = position;
                        timeText.setText(unitOptions[position]);
                        if (periodText != null) {
                            periodText.setText(unitOptions[position]);
                        }
                    }else {
                        timeText.setText(timeOptions[position]);
                        if (periodText != null) {
                            periodText.setText(timeOptions[position]);
                        }
                        // Turns the list position into a period type. For example, choosing 上周 at
                        // position 1 gives periodType 3.
                        periodType = position + 2;
                    }
                    if (isCourseGroup) {
                        loadGroupReport();
                    } else {
                        loadLessonReport();
                    }
                    timePopup.dismiss();
                }
            });
            timePopup.setGravity(Gravity.CENTER);
            timePopup.setTextSize(14f);
            timePopup.setFocusable(true);
        }
        // Both popups are created on first use and then reused. The click handler is set only
        // once; the index list is set again when it arrives.
        timePopup.show(findView(R.id.daiyl_detail_ll_for_member), timeLayout);
    }

    private void showIndexPopup() {
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(activity, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            indexPopup.setData(indexList);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    pageIndex = 1;
                    // The click reads the indexList field, which onResult replaces, so positions
                    // match the latest list. Position 0 is the 全部 bean that onResult adds, with
                    // only its name set.
                    IndexBean indexBean = indexList.get(position);

                    indexText.setText(indexBean.getZBMC());
                    indexId = indexBean.getId();
                    if (isCourseGroup) {
                        loadGroupReport();
                    } else {
                        loadLessonReport();
                    }
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14f);

            indexPopup.setFocusable(true);
        }

        indexPopup.show(findView(R.id.daiyl_detail_ll_for_member), indexLayout);
    }


    private void loadLessonReport() {
        LessonReportRequest lessonRequest = buildLessonRequest();
        // A past term always asks for period type 5, whatever option was last stored.
        lessonRequest.setPeriodType(term.getIsCurrentTerm() == 1 ? periodType : 5);
        lessonRequest.setIndexId(indexId);
        lessonRequest.setTermId(termId);
        lessonRequest.setStudentId(request.getStudentId());
        lessonRequest.setMemberType(request.getMemberType());
        if (hasUnits) {
            lessonRequest.setUnitNum(unitIndex);
        }
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(10);
        // The same PagerInfo is also stored on the fragment's request object, so that object holds
        // the last page asked for.
        request.setPagerInfo(pagerInfo);
        lessonRequest.setPagerInfo(pagerInfo);
        presenter.loadLessonStudentReport(lessonRequest, 922);
    }

    @NonNull
    private LessonReportRequest buildLessonRequest() {
        LessonReportRequest lessonRequest = new LessonReportRequest();
        lessonRequest.setClassId(request.getClassId());
        lessonRequest.setTeacherId(request.getTeacherId());
        lessonRequest.setCourseId(request.getCourseId());
        lessonRequest.setCourseName(request.getCourseName());
        // loadLessonReport later overwrites this term id with termId from the resolved term.
        lessonRequest.setTermId(request.getTermId());
        lessonRequest.setActivityType(evaluationType);
        return lessonRequest;
    }

    /**
     * 加载小组报告
     */
    private void loadGroupReport() {
        // Unlike the student report, the group report has no paging and sends periodType without
        // the past-term override.
        DailyReportRequest groupRequest = new DailyReportRequest();
        if (hasUnits) {
            groupRequest.setUnitNum(unitIndex);
        }
        groupRequest.setTermId(termId);
        groupRequest.setPeriodType(periodType);
        groupRequest.setIndexId(indexId);
        presenter.loadGroupReport(groupRequest, 378);
    }


    @Override
    public void onLoadingStarted() {
        if (!isCourseGroup) {
            // A pull gesture already shows its own spinner, so the loading dialog is only shown
            // for other loads. In group mode it is never shown.
            if (!refreshLayout.isRefreshing()) {
                showLoading();
            }
        }
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
        // Ends both pull animations, because a response may come from either gesture.
        if (!isCourseGroup) {
            refreshLayout.setPullUpRefreshing(false);
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Rolls back a failed load-more so the next pull-up asks for the same page again. Page 1
        // is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object data, int requestCode) {
        switch (requestCode) {
            case 732:
                // Adds a 全部 entry at position 0, so popup position n stands for the server's entry
                // n - 1. If the popup already exists it gets the new list, because its data was
                // set only when it was created.
                indexList = (List<IndexBean>) ((BaseBean) data).getTarget();
                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                indexList.add(0, indexBean);
                if (indexPopup != null) {
                    indexPopup.setData(indexList);
                }
                break;
            case 922:
                List<ReportIndexRoot> dataList = (List<ReportIndexRoot>) ((BaseBean) data).getTarget();
                if (dataList != null && dataList.size() > 0) {
                    ReportIndexRoot report = dataList.get(0);
                    // Page 1 redraws the pie chart and adopts the server's child list as
                    // reportIndexList. Later pages add to that same list object, so the adapter
                    // shows all pages loaded so far.
                    if (pageIndex == 1) {
                        showPieChart(dataList);
                        reportIndexList = report.getChildrenIndexList();
                        detailAdapter.setData(reportIndexList);
                    } else {
                        List<ReportIndexBean> childList = report.getChildrenIndexList();
                        reportIndexList.addAll(childList);
                        detailAdapter.setData(reportIndexList);
                    }
                } else if (pageIndex == 1) {
                    studentPieChart.clear();
                    detailAdapter.setData(null);
                } else {
                    // An empty later page means there is no more data. For example, an empty page
                    // 3 sets pageIndex back to 2, so the next pull-up asks for page 3 again.
                    pageIndex--;
                }
                break;
            case 378:
                // One bar per group, in the server's order, labelled with the group's name.
                List<DailyReportGroupBean> groups = (List<DailyReportGroupBean>) ((BaseBean) data).getTarget();
                List<BarEntry> bars = new ArrayList<>();
                List<String> groupNames = new ArrayList<>();
                for (int i = 0; groups != null && i < groups.size(); i++) {
                    // The x value is the group's position and the y value is its number. The bean
                    // is attached as the entry's data.
                    bars.add(new BarEntry(i, (float) groups.get(i).getNumber(), groups.get(i)));
                    groupNames.add(groups.get(i).getName());
                }
                BarDataSet groupSet = new BarDataSet(bars, "");
                groupSet.setColors(ChartColors.getColors());
                // The formatter gets the names in the same order as the x positions, so each bar
                // is labelled with its own group.
                groupBarChart.getXAxis().setValueFormatter(new ListAxisFormatter(groupNames));
                groupBarChart.setData(new BarData(groupSet));
                groupBarChart.invalidate();
                break;
        }
    }


    /**
     * 下面是饼状图
     */
    private void showPieChart(List<ReportIndexRoot> data) {
        ReportIndexRoot root = data.get(0);
        List<ReportIndexBean> reports = root.getList();
        List<PieEntry> entryList = new ArrayList<>();
        // The slices come from the root's list, while the detail list shows the root's child list.
        for (int i = 0; i < reports.size(); i++) {
            ReportIndexBean dailyReport = reports.get(i);
            // A slice's size is the absolute score, while the label keeps the signed score. For
            // example, a score of -3 gives a slice of size 3 labelled name:-3分.
            PieEntry entry = new PieEntry((float) Math.abs(dailyReport.getScore()), dailyReport.getIndexName() + ":" + dailyReport.getScore() + "分", dailyReport);
            entryList.add(entry);
        }
        PieDataSet set = new PieDataSet(entryList, "");
        set.setColors(ChartColors.getColors());

        PieData lineData = new PieData(set);
        // Each slice's value is shown as a percentage of the sum of all slice sizes.
        lineData.setValueFormatter(new PercentFormatter());
        lineData.setValueTextSize(11f);
        lineData.setValueTextColor(Color.WHITE);

        // The centre shows the total score, then the period label on a second line, for example
        // 本月得分 or 往期得分.
        studentPieChart.setCenterText(root.getTotalScore() + "\n" + periodText.getText().toString() + "得分");
        studentPieChart.animateXY(2000, 2000);
        studentPieChart.setData(lineData);
        studentPieChart.invalidate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The material menu is only added in student mode and only for evaluation types 1, 3 and
        // 4.
        if (!isCourseGroup) {
            if (evaluationType == 1 || evaluationType == 4|| evaluationType ==3) {
                inflater.inflate(R.menu.menu_report, menu);
                MenuItem menuItem = menu.findItem(R.id.menu_report);
                menuItem.setTitle("查看素材");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the material screen with the current period, unit, term, student,
        // course, teacher and class.
        EvaluateMaterialActivity.start(activity, evaluationType, periodType, request.getStudentId(), request.getCourseId(), request.getTeacherId(), null, request.getClassId(), termId, unitIndex);
        return super.onOptionsItemSelected(item);
    }
}
