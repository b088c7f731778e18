package com.albevik.BSGrowthViewing.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListPageView;
import com.albevik.BSGrowthViewing.listener.WeeklyListener;
import com.albevik.BSGrowthViewing.presenter.WeeklyOverviewPrasenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * 周报查询：按标题、内容或作者在本学期的周报中查找（分页）。点一项标为已读并交给 WeeklyListener 查看。
 */
public class WeeklySearchFragment extends BaseFragment<WeeklyListPageView, WeeklyOverviewPrasenter> implements WeeklyListPageView {

    SearchView searchView;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    WeeklyAdapter weeklyAdapter;
    List<WeeklyBean> weeklies;

    TermBean term;
    String searchName;

    WeeklyListener weeklyListener;

    /**
     * 页码从 1 开始，新的查找或下拉时回到 1
     */
    int pageIndex = 1;

    /**
     * 正在标为已读的那一项
     */
    int readPosition = -1;

    public static WeeklySearchFragment newInstance() {
        return new WeeklySearchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_list;
    }

    @Override
    protected void initView() {
        searchView = findView(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
        refreshLayout = findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initData() {
        term = TermManager.getInstance().getCurrentTerm();
        weeklies = new ArrayList<>();
        weeklyAdapter = new WeeklyAdapter(weeklies);
        // 非 290：每项显示已读/未读
        weeklyAdapter.setMode(291);
        recyclerView.setAdapter(weeklyAdapter);
    }

    @Override
    protected void initListener() {
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchKey) {
                if (TextUtils.isEmpty(searchKey)) {
                    ToastUtils.show("请输入关键字");
                    return;
                }
                pageIndex = 1;
                searchName = searchKey;
                loadWeeklys();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadWeeklys();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                loadWeeklys();
            }
        });
        weeklyAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                readPosition = position;
                WeeklyBean weeklyBean = weeklyAdapter.getItem(position);
                presenter.setIsRead(weeklyBean.getId());
                if (weeklyListener != null) {
                    weeklyListener.onWeeklySelected(weeklyBean);
                }
            }
        });
    }

    private void loadWeeklys() {
        WeeklyRequest request = new WeeklyRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setTermId(term.getTermId());
        request.setSearchName(searchName);
        presenter.loadWeeklys(request);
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
                weeklyAdapter.getItem(readPosition).setIsReadDetail(0);
                weeklyAdapter.refreshItem(readPosition);
            }
            readPosition = -1;
            return;
        }
        List<WeeklyBean> target = weeklyBean.getTarget() == null ? new ArrayList<WeeklyBean>() : weeklyBean.getTarget();
        if (pageIndex == 1) {
            weeklies = target;
            weeklyAdapter.setData(weeklies);
            if (target.isEmpty()) {
                ToastUtils.show("没有找到相关周记");
            }
        } else if (target.isEmpty()) {
            pageIndex--;
            ToastUtils.show("没有更多数据!");
        } else {
            weeklyAdapter.addData(target);
        }
    }

    @Override
    public void onError(String msg) {
        readPosition = -1;
    }
}
