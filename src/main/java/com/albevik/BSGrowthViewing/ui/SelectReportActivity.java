package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.SelectReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.bean.response.SelectReportBean;
import com.albevik.BSGrowthViewing.contract.ReviewSummaryHost;
import com.albevik.BSGrowthViewing.presenter.SelectReportPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团评价结果统计：按成员（MemberType 1）或小组（MemberType 3）列出本学期（或 historyTermId 所指学期）的得分排行。
 * 启动参数：title、activityId、historyTermId、scoreData（评价项，空表示全部）、MemberType、activityType、
 * index（{@link #CLUB_REPORT_INDEX}）
 */
public class SelectReportActivity extends BaseActivity<ReviewSummaryHost.ReviewSummaryView, SelectReportPresenter> implements ReviewSummaryHost.ReviewSummaryView {

    /**
     * 社团报表（ClubDetailActivity 传入的 index）
     */
    public static final int CLUB_REPORT_INDEX = 1;

    private RecyclerView recyclerView;
    private SelectReportAdapter adapter;
    private List<SelectReportBean> reports;
    private String title;
    private String activityId;
    private String historyTermId;
    private ClubScoreBean scoreData;
    private int memberType;
    private int activityType;
    private int index;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            title = extras.getString("title", "");
            activityId = extras.getString("activityId", "");
            historyTermId = extras.getString("historyTermId");
            scoreData = (ClubScoreBean) extras.getSerializable("scoreData");
            memberType = extras.getInt("MemberType", 1);
            activityType = extras.getInt("activityType");
            index = extras.getInt("index", CLUB_REPORT_INDEX);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        reports = new ArrayList<>();
        // 小组没有班级一栏
        adapter = new SelectReportAdapter(reports, memberType == 3 ? 4 : 3);
        recyclerView.setAdapter(adapter);
        if (index == CLUB_REPORT_INDEX) {
            SelectReportRequest request = new SelectReportRequest();
            request.setActivityId(activityId);
            request.setActivityType(activityType);
            request.setMemberType(memberType);
            request.setTermId(TextUtils.isEmpty(historyTermId) ? TermManager.getInstance().getCurrentTerm().getTermId() : historyTermId);
            if (scoreData != null) {
                request.setItemId(scoreData.getId());
            }
            presenter.getassociationevaluationresultstatistics(request, CLUB_REPORT_INDEX);
        }
    }

    @Override
    public void onResult(Object data, int position) {
        if (position == CLUB_REPORT_INDEX) {
            reports = (List<SelectReportBean>) ((BaseBean) data).getTarget();
            if (reports == null || reports.isEmpty()) {
                reports = new ArrayList<>();
                ToastUtils.show("暂无评价记录");
            }
            adapter.setData(reports);
        }
    }

    @Override
    public void onError(String msg) {

    }
}
