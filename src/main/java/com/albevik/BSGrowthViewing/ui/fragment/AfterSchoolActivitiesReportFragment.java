/*
 * Shows one after-school activity's score report: a pie chart of scores per item, with a paged
 * list of detail records below it. The activity, student, class, dates, period type and term
 * arrive as arguments. Missing dates default to this week, and a passed termId overrides them with
 * that term's dates. Every filter change (the period picker, a pie slice selection, or pull-down
 * refresh) resets pageIndex to 1 and calls loadReport, while pulling up asks for the next page of
 * 20. onResult replaces or appends the detail list depending on the page, and redraws the chart
 * from the same reply.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.AfterSchoolActivitiesReportDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolBean;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolIndex;
import com.albevik.BSGrowthViewing.bean.response.AfterSchoolRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressCommentView;
import com.albevik.BSGrowthViewing.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.BSGrowthViewing.ui.EvaluateMaterialActivity;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AfterSchoolActivitiesReportFragment extends BaseFragment<ProgressCommentView, AfterSchoolActivitiesPresenter> implements ProgressCommentView {
    LinearLayout timeLayout;
    TextView timeText;
    PieChart pieChart;
    TextView periodText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    AfterSchoolActivitiesReportDetailAdapter detailAdapter;
    List<AfterSchoolIndex> detailList;
    List<WheelBean> wheelItems;


    /**
     * The date range sent with each request. It comes from the arguments, the chosen period, or
     * the given term.
     */
    String beginTime, endTime;
    /**
     * itemId is the pie slice chosen as a filter, and is null when no slice is selected.
     */
    String studentId, classId, itemId;


    /**
     * Period code: 2 is this week, 3 last week, 4 this month and 5 this term, matching the
     * picker's index plus 2. The default is 2.
     */
    int periodType = 2;
    private DateRangeHelper dateHelper;
    private UserBean currentUser;
    private TermBean currentTerm;
    String termId;
    /**
     * 1-based page of the detail list. It is incremented on pull-up and rolled back by onError.
     */
    int pageIndex = 1;


    ListPopupWindow<WheelBean> periodPopup;


    private String activityId;//社团ID

    public static AfterSchoolActivitiesReportFragment newInstance(String activeId, String studentId, String classId,
                                                                  String beginTime, String endTime, int periodType,
                                                                  String termId) {
        AfterSchoolActivitiesReportFragment fragment = new AfterSchoolActivitiesReportFragment();
        Bundle bundle = new Bundle();
        bundle.putString("activityId", activeId);
        bundle.putString("studentId", studentId);
        bundle.putString("classId", classId);
        bundle.putString("beginTime", beginTime);
        bundle.putString("endTime", endTime);
        // The key is spelled peroidType here and in onCreate. Both must match, or the period falls
        // back to 2.
        bundle.putInt("peroidType", periodType);
        bundle.putString("termId", termId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.activityId = getArguments().getString("activityId");
            this.studentId = getArguments().getString("studentId");
            this.classId = getArguments().getString("classId");
            this.termId = getArguments().getString("termId");
            this.beginTime = getArguments().getString("beginTime");
            this.endTime = getArguments().getString("endTime");
            this.periodType = getArguments().getInt("peroidType", 2);
        }
        // Needed so that onCreateOptionsMenu adds the view-material entry.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_after_school_activities_report;
    }

    @Override
    protected void initView() {
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        timeText.setText("本周");

        pieChart = (PieChart) findView(R.id.chart_member);
        ChartStyler.initChart(pieChart);
        pieChart.setDrawHoleEnabled(true);

        periodText = (TextView) findView(R.id.tv_peroid);


        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH mode enables pull-down refresh and pull-up loading; their handlers are set in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        afterViewCreated(refreshLayout);
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Asks for the next page, which onResult appends. If the request fails, onError
                // undoes this step.
                pageIndex++;
                loadReport();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadReport();
            }
        });
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each slice carries its AfterSchoolBean as entry data (set in renderChart). The
                // tapped item's id becomes the detail filter, and the list restarts at page 1.
                AfterSchoolBean item = (AfterSchoolBean) e.getData();
                itemId = item.getItemId();
                pageIndex = 1;
                loadReport();
            }

            @Override
            public void onNothingSelected() {
                // Clearing the selection drops the item filter and reloads all items from page 1.
                itemId = null;
                pageIndex = 1;
                loadReport();
            }
        });
    }

    @Override
    protected void initData() {
        currentTerm = TermManager.getInstance().getCurrentTerm();
        currentUser = DataSupport.findLast(UserBean.class);
        // The period picker is offered only when the caller gave no start date.
        if (TextUtils.isEmpty(beginTime)) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(studentId)) {
            // With no student passed in, users whose type is not 1 report on their own student id.
            // For type 1 the student id stays empty.
            if (currentUser.getUserType() != 1) {
                studentId = currentUser.getStudentId();
            }
        }
        dateHelper = DateRangeHelper.getInstance();
        detailList = new ArrayList<>();
        detailAdapter = new AfterSchoolActivitiesReportDetailAdapter(detailList);
        recyclerView.setAdapter(detailAdapter);
        // This sets beginTime and endTime to this week when none were passed in, or to the term
        // range when periodType is 5.
        // The termId block below must stay after it, or its dates would be overwritten.
        initWheelItems();//初始化时间筛选
        if (!TextUtils.isEmpty(termId)) {
            timeLayout.setVisibility(View.GONE);
            TermBean term = TermManager.getInstance().getTermById(termId);
            beginTime = term.BeginDay;
            endTime = term.EndDay;
            timeText.setText("往期");
            periodText.setText("往期");
        }

    }


    /**
     * Builds the four picker entries. Each stores its start date in id and its end date in code,
     * so a pick reads its range back from the same bean. It also fills beginTime and endTime with
     * this week when none were given.
     */
    private void initWheelItems() {
        wheelItems = new ArrayList<>();

        WheelBean week = new WheelBean();
        week.setName("本周");
        if (TextUtils.isEmpty(beginTime)) {
            beginTime = dateHelper.getThisWeek()[0];
            endTime = dateHelper.getThisWeek()[1];
        }
        week.setId(dateHelper.getThisWeek()[0]);
        week.setCode(dateHelper.getThisWeek()[1]);
        wheelItems.add(week);

        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(dateHelper.getLastWeek()[0]);
        lastWeek.setCode(dateHelper.getLastWeek()[1]);
        wheelItems.add(lastWeek);

        WheelBean month = new WheelBean();
        month.setName("本月");
        month.setId(dateHelper.getThisMonth()[0]);
        month.setCode(dateHelper.getThisMonth()[1]);
        wheelItems.add(month);

        WheelBean term = new WheelBean();
        term.setName("本期");
        term.setId(dateHelper.getTermRange(currentTerm)[0]);
        term.setCode(dateHelper.getTermRange(currentTerm)[1]);
        wheelItems.add(term);

        // Period 5 replaces any passed dates with the current term's range and relabels both
        // texts.
        if (periodType == 5) {
            beginTime = dateHelper.getTermRange(currentTerm)[0];
            endTime = dateHelper.getTermRange(currentTerm)[1];
            timeText.setText("本期");
            periodText.setText("本期");
        }
    }


    @Override
    protected void loadData() {
        loadReport();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showPeriodPopup();
                break;
        }
    }


    private void showPeriodPopup() {
        // Built on first open and reused afterwards. It shows wheelItems, so initData must already
        // have run.
        if (periodPopup == null) {
            periodPopup = new ListPopupWindow<>(context, 1f, ViewGroup.LayoutParams.WRAP_CONTENT);
            periodPopup.setData(wheelItems);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    pageIndex = 1;
                    WheelBean item = wheelItems.get(position);
                    // Index 0 to 3 maps to periods 2 to 5. For example, choosing 本月 at index 2
                    // gives periodType 4 and this month's range.
                    periodType = position + 2;
                    beginTime = item.getId();
                    endTime = item.getCode();
                    timeText.setText(item.getName());
                    periodText.setText(item.getName());
                    loadReport();
                    periodPopup.dismiss();
                }
            });
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setTextSize(14f);
            periodPopup.setSelectable(true);
        }
        if (periodPopup != null) {
            periodPopup.show((View) recyclerView.getParent(), timeLayout);
        }
    }

    /**
     * 加载信息
     */
    private void loadReport() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityType(1);
        request.setActivityId(activityId);
        // A passed termId wins over the current term, keeping the request on the same term whose
        // dates were chosen.
        request.setTermId(TextUtils.isEmpty(termId) ? currentTerm.getTermId() : termId);
        request.setStudentId(studentId);
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        request.setItemId(itemId);
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Twenty rows per page; each pull-up loads the next twenty.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadAfterSchoolReport(request);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        menu.findItem(R.id.menu_report).setTitle("查看素材");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the material screen with the same period, student, activity, class and term as the
        // report, so it shows the matching material. The values 7 and 0 are passed as given.
        EvaluateMaterialActivity.start(context, 7, periodType, studentId, null,
                null, activityId, classId, TextUtils.isEmpty(termId) ? currentTerm.getTermId() : termId, 0);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadingStarted() {
        // During a pull gesture the layout's own indicator is shown instead of the loading dialog.
        if (!refreshLayout.isRefreshing())
            showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String s) {
        hideLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
        // Reverts a failed pull-up so that the next attempt asks for the same page again. Page 1
        // is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object obj, int position) {
        BaseBean<AfterSchoolRoot> temp = (BaseBean) obj;
        AfterSchoolRoot root = temp.getTarget();
        if (root != null) {
            // Page 1 takes the server list as-is, and later pages append to it. The whole list is
            // then handed to the adapter.
            if (pageIndex == 1) {
                detailList = root.getEvaItemDetailList();
            } else {
                detailList.addAll(root.getEvaItemDetailList());
            }
            detailAdapter.setData(detailList);
            // The chart is redrawn from every reply, including later-page replies.
            renderChart(root);
        }
    }

    private void renderChart(AfterSchoolRoot root) {
        // Null or empty item scores clear the chart instead of leaving the previous one visible.
        List<AfterSchoolBean> list = root.getItemScorList();
        if (list != null && list.size() != 0) {
            List<PieEntry> entries = new ArrayList<>();
            for (AfterSchoolBean item : list) {
                PieEntry entry = new PieEntry(((float) item.getScore()), item.getItemName(), item);
                entries.add(entry);
            }
            PieDataSet dataSet = new PieDataSet(entries, "");
            dataSet.setColors(ChartColors.getColors());
            PieData pieData = new PieData(dataSet);
            // Values are shown as percentages of the total. The centre shows the total score above
            // the current period label; for example, a total of 85 for 本周 reads 85, then 本周得分.
            pieData.setValueFormatter(new PercentFormatter());
            pieData.setValueTextSize(11f);
            pieData.setValueTextColor(Color.WHITE);
            pieChart.setCenterText(root.getTotalScore() + "\n" + timeText.getText().toString() + "得分");
            pieChart.animateXY(2000, 2000);
            pieChart.setData(pieData);
            pieChart.invalidate();
        } else {
            pieChart.clear();
        }
    }


}
