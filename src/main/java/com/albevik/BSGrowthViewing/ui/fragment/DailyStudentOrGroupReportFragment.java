/*
 * Shows a daily evaluation report as a pie chart of summed scores and a paged list of detail rows,
 * filtered by a period and an evaluation index. newInstance packs the request and group flag into
 * the arguments, and onCreate reads them back. The two popups change the shared filter fields
 * (startDate, endDate, indexId, pageIndex). The loader methods then copy those fields onto the one
 * shared request and call the presenter with a numeric tag. The presenter answers through
 * onResult, which dispatches on that tag to rebuild the chart, the index list or the detail rows.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyReportDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.response.DailyReportContentBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportDailyBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.ui.EvaluateMaterialActivity;
import com.albevik.BSGrowthViewing.utils.ChartStyler;
import com.albevik.BSGrowthViewing.utils.ChartColors;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 日常班级|个人 数据页面
 */

public class DailyStudentOrGroupReportFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {
    LinearLayout courseLayout,timeLayout;
    TextView courseText,timeText,periodText;
    PieChart memberChart;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    DailyReportDetailAdapter detailAdapter;
    /**
     * Backs the adapter; replaced wholesale when page 1 arrives, while later pages are appended
     * through the adapter.
     */
    private List<DailyReportContentBean> reportContents;
    //请求参数
    DailyReportRequest request;
    private UserBean user;
    List<IndexBean> indexes;
    /**
     * Starts at 1. Pull-up increments it, while pull-down and any popup selection reset it to 1.
     * showError undoes a failed increment.
     */
    private int pageIndex = 1;
    DateRangeHelper dateHelper;
    List<WheelBean> wheelBeans;
    TermBean term;
    /**
     * The dates default to this week in initWheelBeans. indexId stays unset until an index is
     * picked in the popup.
     */
    String startDate, endDate, indexId;
    ListPopupWindow<IndexBean> indexPopup;
    ListPopupWindow<WheelBean> termPopup;
    /**
     * Set to popup position + 2, so the four periods map to 2..5 in wheelBeans order; it is passed
     * to EvaluateMaterialActivity.
     */
    int evaluateType = 2;//查看素材 本周
    /**
     * When true, onCreateOptionsMenu adds no menu, so the material shortcut is hidden.
     */
    boolean isGroup;

    /**
     * @param request 数据请求
     * @param isOne 是否为小组
     */
    public static DailyStudentOrGroupReportFragment newInstance(DailyReportRequest request,boolean isOne) {
        // The argument keys "request" and "isGroup" must match the ones onCreate reads.
        DailyStudentOrGroupReportFragment fragment = new DailyStudentOrGroupReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("request", request);
        args.putBoolean("isGroup",isOne);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, request stays null, yet every loader and the menu handler call
        // methods on it, so the fragment must be built through newInstance.
        if (getArguments() != null) {
            request = (DailyReportRequest) getArguments().getSerializable("request");
            isGroup = getArguments().getBoolean("isGroup");
        }
        setHasOptionsMenu(true);//添加选项菜单
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_student_report;
    }

    @Override
    protected void initView() {
        timeLayout = findView(R.id.ll_time);
        timeText =  findView(R.id.tv_time);
        // Despite the ids, the "time" views open the index popup and show the chosen index name,
        // starting at 全部.
        timeText.setText("全部");
        courseLayout =  findView(R.id.ll_course);
        courseText =  findView(R.id.tv_course);
        // Matches the default startDate/endDate and evaluateType 2, which are all set to this
        // week.
        courseText.setText("本周");
        courseLayout.setVisibility(View.VISIBLE);
        memberChart =  findView(R.id.chart_member);
        ChartStyler.initChart(memberChart);
        memberChart.setDrawHoleEnabled(true);
        periodText= findView(R.id.tv_peroid);
        refreshLayout = findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        // BOTH enables the pull-down listener (reset to page 1) and the pull-up listener (next
        // page) registered in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        recyclerView = findView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        setOnClick(courseLayout);
        setOnClick(courseText);
        setOnClick(timeLayout);
        setOnClick(timeText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Advances to the next page; if the request fails, showError steps pageIndex back
                // so the same page is retried.
                pageIndex++;
                loadReportList();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadReportList();
            }
        });
    }

    @Override
    protected void initData() {
        // The last stored user; its classId feeds loadIndexes and the material screen.
        user = DataSupport.findLast(UserBean.class);
        indexes = new ArrayList<>();
        dateHelper = DateRangeHelper.getInstance();
        term = TermManager.getInstance().getCurrentTerm();
        // Must run after dateHelper and term are assigned, because it reads both.
        initWheelBeans();
        reportContents = new ArrayList<>();
        detailAdapter = new DailyReportDetailAdapter(reportContents);
        recyclerView.setAdapter(detailAdapter);
    }

    /**
     * 初始化时间区间
     */
    private void initWheelBeans() {
        wheelBeans = new ArrayList<>();
        WheelBean thisWeek = new WheelBean();
        thisWeek.setName("本周");
        // Seeds the active range with this week so the first load matches the 本周 label.
        startDate = dateHelper.getThisWeek()[0];
        endDate = dateHelper.getThisWeek()[1];
        // Each option keeps its range start in id and end in code; the period popup reads them
        // back into startDate/endDate.
        thisWeek.setId(dateHelper.getThisWeek()[0]);
        thisWeek.setCode(dateHelper.getThisWeek()[1]);
        wheelBeans.add(thisWeek);
        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(dateHelper.getLastWeek()[0]);
        lastWeek.setCode(dateHelper.getLastWeek()[1]);
        wheelBeans.add(lastWeek);
        WheelBean thisMonth = new WheelBean();
        thisMonth.setName("本月");
        thisMonth.setId(dateHelper.getThisMonth()[0]);
        thisMonth.setCode(dateHelper.getThisMonth()[1]);
        wheelBeans.add(thisMonth);
        WheelBean allTerm = new WheelBean();
        allTerm.setName("本期");
        // 本期 spans the current term as returned for the term held in the field.
        allTerm.setId(dateHelper.getTermRange(term)[0]);
        allTerm.setCode(dateHelper.getTermRange(term)[1]);
        wheelBeans.add(allTerm);
    }

    @Override
    protected void loadData() {
        // Fires the index request (tag 840) and the chart and list requests (tags 47 and 586).
        loadIndexes();
        loadReports();
    }


    @Override
    protected void onViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_time:
            case R.id.ll_time:
                showIndexPopup();
                break;
            case R.id.tv_course:
            case R.id.ll_course:
                showTermPopup();
                break;
        }
    }

    /**
     * 显示指标
     */
    private void showIndexPopup() {
        // Built once on first click. Later 840 results are pushed in through setData, and the
        // click handler reads the indexes field at click time, so positions match the current
        // list.
        if (indexPopup == null) {
            indexPopup = new ListPopupWindow<>(activity, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            indexPopup.setData(indexes);
            indexPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the list is reloaded here; the pie chart keeps its data because the
                    // chart path does not depend on indexId.
                    pageIndex = 1;
                    IndexBean indexBean = indexes.get(position);
                    indexId = indexBean.getId();
                    timeText.setText(indexBean.getZBMC());
                    loadReportList();
                    indexPopup.dismiss();
                }
            });
            indexPopup.setGravity(Gravity.CENTER);
            indexPopup.setTextSize(14f);
            indexPopup.setShowDivider(true);

        }
        indexPopup.show(rootView, timeLayout);
    }

    /**
     * 显示时间区间
     */
    private void showTermPopup() {
        if (termPopup==null){
            termPopup = new ListPopupWindow<>(activity,0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setData(wheelBeans);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Example: choosing position 2 (本月) sets evaluateType 4, copies that month's
                    // start and end into the dates, relabels both texts, then reloads chart and
                    // list from page 1.
                    pageIndex = 1;
                    WheelBean wheelBean = wheelBeans.get(position);
                    courseText.setText(wheelBean.getName());
                    // periodText feeds the chart's center caption, so it must be updated before
                    // loadReports redraws.
                    periodText.setText(wheelBean.getName());
                    evaluateType = position+2;
                    startDate=wheelBean.getId();
                    endDate=wheelBean.getCode();
                    termPopup.dismiss();
                    loadReports();
                }
            });
            termPopup.setGravity(Gravity.CENTER);
            termPopup.setTextSize(14f);
            termPopup.setShowDivider(true);

        }
        termPopup.show(rootView,courseLayout);
    }

    /**
     * 加载指标
     */
    private void loadIndexes() {
        // Result arrives in onResult under tag 840.
        presenter.loadFirstIndex(3, user.getClassId(),840);
    }

    /**
     * 加载报表数据
     */
    private void loadReports() {
        loadDailyChart();
    }

    /**
     * 加载饼图
     */
    private void loadDailyChart() {
        // The request is shared and mutated. The chart call also carries whatever pager and index
        // values the previous list load left on it.
        request.setUserId(request.getTeacherId());
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setTermId(term.getTermId());
        // Handled by drawPieChart via tag 47; the list load that follows reuses the same request
        // object.
        presenter.loadDailyReportForChart(request,47);
        loadReportList();
    }

    /**
     * 加载日常列表数据
     */
    private void loadReportList() {
        // Each call builds a new pager of 20 rows for the current pageIndex. The three request
        // tags (47, 840, 586) are the values onResult switches on.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        //指标
        request.setIndexId(indexId);
        // The same index id is written into both request fields.
        request.setEvaluationIndexId(indexId);
        request.setTermId(term.getTermId());
        presenter.loadDailyReportList(request,586);
    }

    @Override
    public void onLoadingStarted() {
        // Skips the blocking loader while the swipe spinner is already visible, so a pull gesture
        // does not show two indicators.
        if (!refreshLayout.isRefreshing())
            showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
        // Clears both indicators because either gesture could have started the load.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        // Rolls back a page increment so the next pull-up asks for the same page again; page 1 is
        // never pushed below 1. The error text is not shown.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object data, int type) {
        switch (type){
            case 47:
                drawPieChart((List<ReportDailyBean>)((BaseBean)data).getTarget());
                break;
            case 840://指标
                indexes = (List<IndexBean>)((BaseBean) data).getTarget();
                IndexBean indexBean = new IndexBean();
                indexBean.setZBMC("全部");
                // Prepends 全部, built with only its name set, so position 0 in the popup is that
                // entry; the returned list itself is modified.
                indexes.add(0,indexBean);
                if (indexPopup != null) {
                    indexPopup.setData(indexes);
                }
                break;
            case 586://需要刷新日常评价明细
                BaseBean baseBean = (BaseBean) data;
                // Page 1 (refresh or new filter) replaces the rows; later pages append. With a
                // page size of 20, pageIndex 3 appends rows 41–60.
                if (pageIndex == 1) {
                    reportContents = (List<DailyReportContentBean>)baseBean.getTarget();
                    detailAdapter.setData(reportContents);
                } else {
                    detailAdapter.addData((Collection<DailyReportContentBean>)baseBean.getTarget());
                }
                break;
        }
    }

    /**
     * 绘制饼图
     * @param list 日常报表数据
     */
    private void drawPieChart(List<ReportDailyBean> list) {
        List<PieEntry> entries=new ArrayList<>();
        double total = 0;
        for (int i=0;i<list.size();i++){
            ReportDailyBean reportDailyBean = list.get(i);
            // Slices use the absolute score while the label keeps the sign. Scores 5 and -3 give
            // slices of 5 and 3, but total becomes 2.0.
            entries.add(new PieEntry((float) Math.abs(reportDailyBean.getSumNumber()),
                    reportDailyBean.getName()+":"+reportDailyBean.getSumNumber()+"分",reportDailyBean));
            total+=reportDailyBean.getSumNumber();
        }
        PieDataSet pieDataSet = new PieDataSet(entries,"");
        pieDataSet.setColors(ChartColors.getColors());
        PieData data = new PieData(pieDataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        memberChart.animateXY(2000, 2000);
        memberChart.setData(data);
        // The caption is the signed total, then the period label plus 得分, for example "2.0" above
        // "本周得分".
        memberChart.setCenterText(total+"\n"+periodText.getText().toString()+"得分");
        memberChart.invalidate();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Only individual (non-group) reports get the 查看素材 menu item.
        if (!isGroup) {
            inflater.inflate(R.menu.menu_report, menu);
            menu.findItem(R.id.menu_report).setTitle("查看素材");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_report) {
            // Opens materials for the selected period type (evaluateType) with the request's ids,
            // the user's class and the current term.
            EvaluateMaterialActivity.start(activity,3, evaluateType,
                    request.getStudentId(),
                    request.getCourseId(),
                    request.getTeacherId(),
                    null,
                    user.getClassId(),
                    term.getTermId(),0);
        }
        // Falls through to super even when the item was handled, returning whatever it returns.
        return super.onOptionsItemSelected(item);
    }

}
