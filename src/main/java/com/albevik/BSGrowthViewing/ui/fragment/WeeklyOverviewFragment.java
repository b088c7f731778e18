/*
 * Pages through all reports for one term and week, twenty per request, and marks a report as read
 * when it is opened. pageIndex moves before each request and is stepped back when a later page
 * comes back empty or a page load fails. readPosition remembers which row a mark-read request is
 * for. The presenter answers both kinds of request through onSuccess, which tells them apart by a
 * null argument. setFilter alone decides which reports are asked for, so a subclass can change the
 * query and keep the paging.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeeklyAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListPageView;
import com.albevik.BSGrowthViewing.listener.WeeklyListener;
import com.albevik.BSGrowthViewing.presenter.WeeklyOverviewPrasenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报查阅：全校教师在所选周次的周报（分页，未读的带未读标记）。点一项标为已读并交给 WeeklyListener 查看。
 */
public class WeeklyOverviewFragment extends BaseFragment<WeeklyListPageView, WeeklyOverviewPrasenter> implements WeeklyListPageView {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    WeeklyAdapter weeklyAdapter;
    List<WeeklyBean> weeklies;

    WeekBean weekBean;

    WeeklyListener weeklyListener;

    /**
     * 页码从 1 开始，换周次或下拉时回到 1
     */
    int pageIndex = 1;

    /**
     * 正在标为已读的那一项
     */
    int readPosition = -1;

    public static WeeklyOverviewFragment newInstance(WeekBean weekBean) {
        WeeklyOverviewFragment fragment = new WeeklyOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("week", weekBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weekBean = (WeekBean) getArguments().getSerializable("week");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_list;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH enables pull-up as well as pull-down, which drives the two paging listeners set in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initData() {
        weeklies = new ArrayList<>();
        weeklyAdapter = new WeeklyAdapter(weeklies);
        // 非 290：每项显示已读/未读
        weeklyAdapter.setMode(291);
        recyclerView.setAdapter(weeklyAdapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down always restarts at page 1, and onSuccess replaces the list for that
                // page.
                pageIndex = 1;
                loadWeeklys();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Incremented before the request; onSuccess or onError step it back if nothing new
                // arrives.
                pageIndex++;
                loadWeeklys();
            }
        });
        weeklyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before the request so onSuccess knows which row to update; a second tap
                // before the reply overwrites it.
                readPosition = position;
                WeeklyBean weeklyBean = weeklyAdapter.getItem(position);
                presenter.setIsRead(weeklyBean.getId());
                if (weeklyListener != null) {
                    // The report is handed on at once, without waiting for the mark-read reply.
                    weeklyListener.onWeeklySelected(weeklyBean);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadWeeklys();
    }

    protected void loadWeeklys() {
        WeeklyRequest request = new WeeklyRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        // Page size is fixed at 20, and pageIndex selects which block of 20 comes back.
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        setFilter(request);
        presenter.loadWeeklys(request);
    }

    /**
     * 取哪些周报：所选周次
     */
    protected void setFilter(WeeklyRequest request) {
        request.setTermId(weekBean.getTermId());
        request.setWeekNo(weekBean.getWeekNo());
    }

    /**
     * 切换周次后从第一页重新加载
     */
    public void onWeekChanged(WeekBean weekBean) {
        this.weekBean = weekBean;
        pageIndex = 1;
        // Before initData there is no adapter, so the week and page are only stored for a later
        // load.
        if (weeklyAdapter != null) {
            loadWeeklys();
        }
    }

    public void setOnReadWeeklyCallback(WeeklyListener listener) {
        this.weeklyListener = listener;
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onSuccess(BaseBean<List<WeeklyBean>> weeklyBean) {
        // null：标为已读成功
        if (weeklyBean == null) {
            if (readPosition >= 0 && readPosition < weeklyAdapter.getItemCount()) {
                // Updates the read flag in place and redraws just that row instead of reloading
                // the page.
                weeklyAdapter.getItem(readPosition).setIsReadDetail(0);
                weeklyAdapter.refreshItem(readPosition);
            }
            readPosition = -1;
            return;
        }
        List<WeeklyBean> target = weeklyBean.getTarget() == null ? new ArrayList<WeeklyBean>() : weeklyBean.getTarget();
        // Page 1 replaces everything and later pages append. For example, after pages 1 and 2 (40
        // rows), a pull-up asks for page 3. If 12 rows come back, the list grows to 52. If the
        // reply is empty, pageIndex drops back to 2, so the next pull-up asks for page 3 again.
        if (pageIndex == 1) {
            weeklies = target;
            weeklyAdapter.setData(weeklies);
        } else if (target.isEmpty()) {
            pageIndex--;
            ToastUtils.show("没有更多数据!");
        } else {
            weeklyAdapter.addData(target);
        }
    }

    @Override
    public void onError(String msg) {
        // A negative readPosition means no mark-read is pending, so the failure is taken as a page
        // load and a page beyond the first is given back; page 1 stays at 1.
        if (readPosition < 0 && pageIndex > 1) {
            pageIndex--;
        }
        readPosition = -1;
    }
}
