/*
 * Shows a paged, pull-to-refresh list of prize records for review, split into two tabs that select
 * a title status of 1 or 4. Tab changes, pull-down refresh and pull-up loading set pageIndex and
 * titleStatus, then all go through loadPrizeList. That method builds a PrizeListRequest from the
 * stored user, the current term and the member type passed to newInstance. The presenter answers
 * through onLoadingStarted, onSuccess or onError, and onLoadingEnded; onSuccess replaces the list
 * on page 1 and appends on later pages. Item taps go to an outside listener, and removeItem lets
 * that listener drop a row afterwards.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PrizeListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.PrizeListView;
import com.albevik.BSGrowthViewing.presenter.PrizeListPresenter;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PrizeVertifyFragment extends BaseFragment<PrizeListView, PrizeListPresenter>
        implements PrizeListView {

    TabLayout tabLayout;

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    PrizeListAdapter adapter;

    List<PrizeListBean> prizeList;
    UserBean user;
    TermBean term;

    PrizeListFragment.OnPrizeItemClickListener itemClickListener;

    /**
     * Page numbers start at 1. Tab changes and pull-down refresh reset this to 1, pull-up adds
     * one, and onError steps it back when a later page fails.
     */
    private int pageIndex = 1;

    /**
     * Sent as titleMemberType. It stays 1 unless newInstance put a type into the arguments.
     */
    private int memberType = 1;

    /**
     * Also picks the filter that loadPrizeList sends and the boolean handed to the item listener.
     */
    int titleStatus = 1;    // 未审核: 1，已审核: 4

    /**
     * The member type goes through the arguments bundle so onCreate can read it back, including
     * when the fragment is recreated.
     */
    public static PrizeVertifyFragment newInstance(int type) {
        PrizeVertifyFragment fragment = new PrizeVertifyFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            memberType = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fragemnt_prize_vertify;
    }

    @Override
    protected void initView() {
        tabLayout = (TabLayout) findView(R.id.tablayout);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up loading, which initListener maps to page 1
        // and to the next page.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();

        // Tab order matters: onTabSelected maps position 0 to titleStatus 1 and any other position
        // to 4.
        tabLayout.addTab(tabLayout.newTab().setText("未审核"));
        tabLayout.addTab(tabLayout.newTab().setText("已审核"));
    }

    @Override
    protected void initListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts at page 1, so onSuccess replaces the rows of the other
                // status instead of appending to them.
                pageIndex = 1;
                if (tab.getPosition() == 0) {
                    titleStatus = 1;
                } else {
                    titleStatus = 4;
                }
                loadPrizeList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Advanced before the request. If that page fails, onError undoes the step so the
                // next pull asks for the same page again.
                pageIndex++;
                loadPrizeList();
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPrizeList();
            }
        });

        // Needs the adapter that initData creates, so initData must already have run.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PrizeListBean prizeListBean = adapter.getItem(i);
                if (itemClickListener != null) {
                    // Passes the record id, the dimension name (or "" when that info is missing),
                    // whether the unreviewed tab is showing, and the adapter position, which is
                    // the same index removeItem takes.
                    itemClickListener.onPrizeClick(
                            prizeListBean.getId(),
                            prizeListBean.getEvaluationDimensionalityInfo()==null?"":
                                    prizeListBean.getEvaluationDimensionalityInfo().getName(),
                            titleStatus == 1,
                            i
                    );
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the last saved UserBean row through LitePal. loadPrizeList uses it without a null
        // check, so a user must be stored before data loads.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Starts empty; onSuccess swaps in the server list for page 1.
        prizeList = new ArrayList<>();
        adapter = new PrizeListAdapter(prizeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        loadPrizeList();
    }

    private void loadPrizeList() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo info = new PagerInfo();
        info.setPageIndex(pageIndex);
        // Fixed page size of 20, with pageIndex counting from 1.
        info.setPageSize(20);

        request.setPagerInfo(info);
        request.setSchoolId(user.getOrganizationId());
        // Both dates come from the current term's range: element 0 is the begin date and element 1
        // the end date.
        request.setBeginDate(DateRangeHelper.getInstance().getTermRange(term)[0]);
        request.setEndDate(DateRangeHelper.getInstance().getTermRange(term)[1]);

        request.setTitleStatus(titleStatus);
        request.setTitleMemberType(memberType);
        request.setTermId(term.getTermId());

        // Unreviewed records (status 1) are filtered by the user's class with no teacher. Reviewed
        // records (status 4) are filtered by the user as teacher with no class.
        if (titleStatus == 1) {
            request.setTeacherId(null);
            request.setClassId(user.getClassId());
        } else {
            request.setTeacherId(user.getUserId());
            request.setClassId(null);
        }

        presenter.loadPrizeVertifyList(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        // Skips the blocking loading view when the refresh layout already shows its own indicator
        // for a pull.
        if (!refreshLayout.isRefreshingOrLoading()) {
            showLoading();
        }
    }

    @Override
    public void onLoadingEnded() {
        // Both pull states are cleared because the finished request may have started from either
        // direction.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
        hideLoading();
    }

    @Override
    public void onError(String msg) {
        // Only pull-up steps are rolled back; page 1 stays 1. Example: pulling up from page 2 sets
        // 3, and a failure returns it to 2.
        if (pageIndex > 1) {
            pageIndex--;
        }
        ToastUtils.show(msg);
    }

    @Override
    public void onSuccess(BaseBean<List<PrizeListBean>> result) {
        // Page 1 replaces the whole list, which also clears rows left from the previous tab.
        if (pageIndex == 1) {
            prizeList = result.getTarget();
            adapter.setData(prizeList);
        } else {
            // A null or empty later page means there is nothing more to append, so only a notice
            // is shown.
            if (result.getTarget() != null && result.getTarget().size() >= 1) {
                adapter.addData(result.getTarget());
            } else {
                ToastUtils.show("没有更多数据!");
            }
        }
    }

    public void setOnItemClickListener(PrizeListFragment.OnPrizeItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * index is an adapter position, the same value the item listener received.
     */
    public void removeItem(int index) {
        adapter.removeItem(index);
    }
}
