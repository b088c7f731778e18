/*
 * Pages through the current user's own diaries, 20 per page. Pull-down loads page 1 and pull-up
 * loads the next page. loadDiaries stores the requested page in pageIndex, and onResult uses it to
 * replace or append. Like and collect taps send an action record tagged TYPE_ACTION, and a code-0
 * reply reloads page 1. Tapping the content opens the diary's detail page.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DynamicAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.WriteDynamicRequest;
import com.albevik.BSGrowthViewing.bean.response.DiaryInfo;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ScoreListView;
import com.albevik.BSGrowthViewing.presenter.MyNoticePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 我的日志：当前用户自己发布的日志，分页（下拉第一页、上拉下一页）；点赞、收藏后重新加载，点内容看详情。
 * 由“我的”页的“班级日志 / 我的日志”打开。
 */
public class MyNoticeActivity extends BaseActivity<ScoreListView, MyNoticePresenter>
        implements ScoreListView, DynamicAdapter.OnItemChildClickListener {

    /**
     * 请求类型，随结果回到 onResult
     */
    private static final int TYPE_LIST = 1;
    /**
     * Like or collect result; code 0 reloads page 1.
     */
    private static final int TYPE_ACTION = 2;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DynamicAdapter adapter;
    private List<DiaryInfo> diaries = new ArrayList<>();
    private UserBean user;
    /**
     * Set before each request and read when its result arrives. For example, after pages 1 and 2
     * have loaded it is 2, so pull-up asks for page 3.
     */
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("我的日志");
        user = DataSupport.findLast(UserBean.class);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DynamicAdapter(diaries);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Calls the same loader as pull-down, so the first load replaces the list.
        loadDiaries(1);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(this);
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDiaries(1);
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                loadDiaries(pageIndex + 1);
            }
        });
    }

    /**
     * 按作者（自己）查询日志，每页 20 条
     */
    private void loadDiaries(int page) {
        pageIndex = page;
        WriteDynamicRequest request = new WriteDynamicRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(page);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setIsClique(2);
        request.setIsCollection(0);
        request.setUserType(user.getUserType());
        request.setUserId(user.getUserId());
        presenter.getdynamiclist(request, TYPE_LIST);
    }

    @Override
    public void onItemChildClick(View view, int position, int childPosition, int viewId) {
        // position indexes diaries, the list the adapter is showing.
        DiaryInfo diary = diaries.get(position);
        if (viewId == 1 || viewId == 2) {
            // 1 点赞，2 收藏：记录后重新加载第一页
            TermBean term = TermManager.getInstance().getCurrentTerm();
            WriteDynamicRequest request = new WriteDynamicRequest();
            // viewId 1 or 2 is passed straight through as the action type.
            request.setActionType(viewId);
            request.setUserId(user.getUserId());
            request.setObjectId(diary.getId());
            request.setObjecType(diary.getDynamicType());
            request.setSchoolId(user.getOrganizationId());
            // The term may be null, and then termId is sent as null.
            request.setTermId(term == null ? null : term.getTermId());
            request.setClassId(user.getClassId());
            request.setUsername(user.getTrueName());
            presenter.dynamicactionrecord(request, TYPE_ACTION);
        } else if (viewId == 5) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", diary);
            openActivity(DynamicDetailActivity.class, bundle);
        }
    }

    @Override
    public void onResult(Object data, int type) {
        BaseBean bean = (BaseBean) data;
        if (type == TYPE_LIST) {
            List<DiaryInfo> page = (List<DiaryInfo>) bean.getTarget();
            if (page == null) {
                page = new ArrayList<>();
            }
            // Page 1 replaces the list through setData. Later pages are appended to diaries in
            // place and the adapter is told to redraw.
            if (pageIndex == 1) {
                diaries = page;
                adapter.setData(diaries);
            } else {
                diaries.addAll(page);
                adapter.notifyDataSetChanged();
            }
        } else if (bean.getCode() == 0) {
            loadDiaries(1);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.show(error);
    }
}
