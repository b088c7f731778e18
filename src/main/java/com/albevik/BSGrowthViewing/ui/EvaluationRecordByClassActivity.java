/*
 * Lists the evaluation records of one class for the current term, page by page. The class id and
 * name come from the extras that EvaluationRecordByMeActivity's item click sets, and the term
 * comes from TermManager. Each loadRecords call sends these with pageIndex to the presenter.
 * showItem replaces the list for page 1 and appends later pages, and showError undoes a failed
 * pull-up increment.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationRecordByClassAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRecordRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordByClassBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.GrowthRecordView;
import com.albevik.BSGrowthViewing.presenter.EvaluationRecordByMePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 班级评价记录：一个班级本学期收到的评价（指标、分数、评价人、时间、图片），分页
 */
public class EvaluationRecordByClassActivity extends BaseActivity<GrowthRecordView, EvaluationRecordByMePresenter> implements GrowthRecordView {

    /**
     * Request code sent with each load; showItem does not look at its code argument.
     */
    private static final int CODE_RECORDS = 2;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EvaluationRecordByClassAdapter adapter;
    List<EvaluationRecordByClassBean> records;
    /**
     * The 1-based page of the latest request; page 1 means the list is replaced.
     */
    int pageIndex = 1;
    String classId;
    String className;
    TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras, both values stay null and the request is sent without a class id.
            classId = bundle.getString("classId");
            className = bundle.getString("className");
        }
    }

    @Override
    protected int getLayoutId() {
        // Reuses the layout of EvaluationRecordByMeActivity, which supplies the refreshLayout and
        // recyclerView ids used below.
        return R.layout.activity_evaluation_record_by_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(className + "评价记录");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up paging, both handled in initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        // The term is fetched once, so every page in this screen queries the same term.
        term = TermManager.getInstance().getCurrentTerm();
        records = new ArrayList<>();
        adapter = new EvaluationRecordByClassAdapter(records);
        recyclerView.setAdapter(adapter);
        loadRecords();
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from page 1 makes showItem replace the list.
                pageIndex = 1;
                loadRecords();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // The page is incremented first, so the result is appended; showError undoes the
                // increment if the load fails.
                pageIndex++;
                loadRecords();
            }
        });
    }

    private void loadRecords() {
        EvaluationRecordRequest request = new EvaluationRecordRequest();
        request.setClassId(classId);
        request.setTermId(term.getTermId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Fixed page size of 20 records.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.evaluationRecordsByClass(request, CODE_RECORDS);
    }

    @Override
    public void showItem(int code, Object data) {
        // Unchecked cast of the wrapped target. A null list is treated as an empty page, so a
        // later page with no data appends nothing.
        List<EvaluationRecordByClassBean> list = (List<EvaluationRecordByClassBean>) ((BaseBean) data).getTarget();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageIndex == 1) {
            records = list;
            adapter.setData(records);
        } else {
            adapter.addData((Collection<? extends EvaluationRecordByClassBean>) list);
        }
    }

    @Override
    public void showError(String msg) {
        // For example, a failed load of page 4 returns pageIndex to 3, so the next pull-up asks
        // for page 4 again. A failure on page 1 leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.show(msg);
    }
}
