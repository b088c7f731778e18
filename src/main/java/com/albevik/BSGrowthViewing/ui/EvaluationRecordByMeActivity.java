/*
 * Lists, page by page, the evaluation records the stored user made in the current term. Tapping a
 * record opens EvaluationRecordByClassActivity for the object that was evaluated. initData loads
 * the user and term once, creates the adapter and requests page 1. Pull-down resets pageIndex to 1
 * and replaces the list, pull-up increments it and appends, and showError rolls back a failed
 * increment. loadRecords reads user and term, so it can only run after initData has set them.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.EvaluationRecordAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.EvaluationRecordRequest;
import com.albevik.BSGrowthViewing.bean.response.EvaluationRecordBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRecordView;
import com.albevik.BSGrowthViewing.presenter.EvaluationRecordByMePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的评价：当前用户本学期做过的评价记录（分页）；点一条记录查看被评价班级的全部记录
 */
public class EvaluationRecordByMeActivity extends BaseActivity<GrowthRecordView, EvaluationRecordByMePresenter> implements GrowthRecordView {

    /**
     * Request code for this screen's loads; showItem does not check it.
     */
    private static final int CODE_RECORDS = 1;

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    EvaluationRecordAdapter adapter;
    List<EvaluationRecordBean> records;
    /**
     * The 1-based page of the latest request; page 1 means the list is replaced instead of
     * appended to.
     */
    int pageIndex = 1;
    UserBean user;
    TermBean term;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_record_by_me;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("我的评价");
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
    }

    @Override
    protected void initData() {
        // The user's id filters the records in every request.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        records = new ArrayList<>();
        adapter = new EvaluationRecordAdapter(records);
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
                // The page is incremented before loading, so the result is appended; showError
                // takes the increment back if the load fails.
                pageIndex++;
                loadRecords();
            }
        });
        // The listener goes on the adapter created in initData, so this relies on initData having
        // already run.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The record is taken from the adapter, so the position matches the rows on
                // screen.
                EvaluationRecordBean record = adapter.getItem(position);
                Bundle bundle = new Bundle();
                // The evaluated object's id and name are sent under the keys "classId" and
                // "className", which EvaluationRecordByClassActivity reads.
                bundle.putString("classId", record.getEvaluationedObjectId());
                bundle.putString("className", record.getEvaluationObjectName());
                openActivity(EvaluationRecordByClassActivity.class, bundle);
            }
        });
    }

    private void loadRecords() {
        EvaluationRecordRequest request = new EvaluationRecordRequest();
        request.setUserId(user.getUserId());
        request.setTermId(term.getTermId());
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Fixed page size of 20 records.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.evaluationRecords(request, CODE_RECORDS);
    }

    @Override
    public void showItem(int code, Object data) {
        // Unchecked cast of the wrapped target; a null list is treated as an empty page.
        List<EvaluationRecordBean> list = (List<EvaluationRecordBean>) ((BaseBean) data).getTarget();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (pageIndex == 1) {
            records = list;
            adapter.setData(records);
        } else {
            adapter.addData((Collection<? extends EvaluationRecordBean>) list);
        }
    }

    @Override
    public void showError(String msg) {
        // For example, a failed load of page 3 returns pageIndex to 2, so the next pull-up asks
        // for page 3 again. A failure on page 1 leaves it at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.show(msg);
    }
}
