/*
 * Shows one page-by-page moral evaluation report in a list that supports pull-down refresh and
 * pull-up loading. The request object arrives through the intent. Each fetch stamps it with the
 * current page number and a page size of 20, then hands it to the presenter. The presenter answers
 * through the NoticeView callbacks. onResult either replaces the list (page 1) or appends to it
 * (later pages). pageIndex is the shared state tying the refresh listeners, showError and onResult
 * together.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.DimenUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationRecordAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.MoralEvaluationReportRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.contract.NoticeView;
import com.albevik.BSGrowthViewing.presenter.MoralEvaluationReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 德育评价 - 报表详情
 */

public class MoralEvaluationReportDetailActivity extends BaseActivity<NoticeView, MoralEvaluationReportPresenter> implements NoticeView {


    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Taken from the intent extras under the key "request" and reused for every page;
     * requestDetail only swaps its pager info before each call.
     */
    MoralEvaluationReportRequest request;
    private List<EvaluationRecordBean> records;
    EvaluationRecordAdapter adapter;

    /**
     * One-based page number. Pull-down resets it to 1, pull-up increments it, and a failed pull-up
     * steps it back.
     */
    int pageIndex = 1;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // If there are no extras, request stays null, and requestDetail dereferences it on the
            // first load.
            request = (MoralEvaluationReportRequest) bundle.getSerializable("request");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_evaluation_report_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle("详情");
        initToolbar();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).addItemDecoration(new DiyDecoration(this, DimenUtils.dp2px(6.0F), R.color.background_light_second)).build();

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables the pull-down listener and the pull-up listener registered in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Advance before requesting so the following page of 20 is fetched, then appended
                // in onResult.
                pageIndex++;
                requestDetail();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onResult replace the whole list instead of appending.
                pageIndex = 1;
                requestDetail();
            }
        });
    }

    @Override
    protected void initData() {

        records = new ArrayList<EvaluationRecordBean>();
        adapter = new EvaluationRecordAdapter(records);

        recyclerView.setAdapter(adapter);

        // First load runs with pageIndex 1, so the result fills the empty list.
        requestDetail();
    }

    private void requestDetail() {
        // For example, after two pull-ups pageIndex is 3, so the request carries page 3 with size
        // 20.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.loadMoralReportDetail(request);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {
        // During a pull gesture the refresh layout already shows its own indicator, so the dialog
        // is only used for the initial load.
        if(!refreshLayout.isRefreshing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void hideLoading() {
        // Both the top and bottom indicators are cleared whichever gesture started the load.
        loadingDialog.dismiss();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void showError(String error) {
        // A failed pull-up must not advance the page, so the same page is requested next time.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object data, int position) {

        BaseBean<List<EvaluationRecordBean>> baseBean = (BaseBean<List<EvaluationRecordBean>>) data;

        // Page 1 replaces the adapter contents with the returned list; any later page is appended
        // after the rows already shown. The position argument is not used.
        if(pageIndex == 1) {
            records = baseBean.getTarget();
            adapter.setData(records);
        }
        else {
            adapter.addData(baseBean.getTarget());
        }
    }
}
