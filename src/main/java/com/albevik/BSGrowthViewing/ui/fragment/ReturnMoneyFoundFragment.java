/*
 * Lists lost-property records for the current term in pages of 20, filtered by a row of four
 * status tags whose selected index is sent as verifyStatus. Tag selection and pull-down refresh
 * restart at page 1, and pull-up asks for the next page. All three go through requestList to the
 * presenter. onSuccess replaces the list for page 1 and appends for later pages, while onError
 * steps pageIndex back. Tapping a record reaches the outside ItemClickListener only when its
 * status is 1, and updateItem lets the caller write a reviewed record back at the same position.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ReturnMoneyFoundAdapter;
import com.albevik.BSGrowthViewing.adapter.StringTagAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.ReturnMoneyFoundRequest;
import com.albevik.BSGrowthViewing.bean.response.ReturnMoneyFoundBean;
import com.albevik.BSGrowthViewing.contract.GrowthItemView;
import com.albevik.BSGrowthViewing.presenter.ReturnMoneyFoundPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 失物认领
 */

public class ReturnMoneyFoundFragment extends BaseFragment<GrowthItemView, ReturnMoneyFoundPresenter>
        implements GrowthItemView {

    FlexLayout flexLayout;

    RecyclerView recyclerView;

    SwipeRefreshLayout refreshLayout;

    StringTagAdapter tagAdapter;
    ReturnMoneyFoundAdapter adapter;
    private List<ReturnMoneyFoundBean> list;

    ItemClickListener itemClickListener;

    /**
     * Page numbers start at 1. Pull-up raises this before the request, and onError lowers it again
     * if that page fails.
     */
    private int pageIndex = 1;
    /**
     * Index of the selected tag, sent unchanged as verifyStatus. The tag order therefore has to
     * line up with the status codes, where 2 and 3 match the values the detail page submits.
     */
    int statusIndex = 0;
    String[] statusTitles = new String[]{
            "全部","未审核","审核通过","审核不通过"
    };

    public static ReturnMoneyFoundFragment newInstance() {
        ReturnMoneyFoundFragment fragment = new ReturnMoneyFoundFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_return_money_found;
    }

    @Override
    protected void initView() {
        flexLayout = (FlexLayout)findView(R.id.flexlayout);
        // Starts with tag 0 selected, matching statusIndex's initial value.
        flexLayout.setDefauleSelect(0);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .linearLayout()
                .addItemDecoration(new DiyDecoration(context, 6,R.color.lineColor))
                .build();
    }


    @Override
    protected void initListener() {
        flexLayout.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int selectIndex) {
                // A new filter starts again at page 1, so onSuccess replaces rows instead of
                // appending.
                pageIndex = 1;
                statusIndex = selectIndex;
                requestList();
            }
        });

        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Advanced before the request; onError undoes it if the load fails.
                pageIndex++;
                requestList();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestList();
            }
        });
        // Needs the adapter that initData creates, so initData must already have run.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                ReturnMoneyFoundBean item = adapter.getItem(i);
                // Only records with status 1 open for review. Taps on other records do nothing.
                if (itemClickListener != null && item.getVerifyStatus() == 1){
                    itemClickListener.onItemClick(i,item);
                }
            }
        });
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        adapter = new ReturnMoneyFoundAdapter(list);
        // The labels reach the flex layout in array order, so selecting tag i sends status i.
        tagAdapter = new StringTagAdapter(Arrays.asList(statusTitles));
        flexLayout.setAdapter(tagAdapter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestList();
    }

    private void requestList(){
        ReturnMoneyFoundRequest request = new ReturnMoneyFoundRequest();
        // The current term is read on every request rather than kept in a field.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setVerifyStatus(statusIndex);
        PagerInfo info = new PagerInfo();
        info.setPageIndex(pageIndex);
        info.setPageSize(20);
        request.setPagerInfo(info);
        presenter.loadLostProperty(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        // Skips the blocking loading view when the refresh layout already shows its own pull
        // indicator.
        if (!refreshLayout.isRefreshingOrLoading()){
            showLoading();
        }
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
        refreshLayout.setRefreshing(false);
        refreshLayout.setPullUpRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        // Only pull-up steps are rolled back. Example: a failed load of page 3 sets pageIndex back
        // to 2.
        if (pageIndex > 1){
            pageIndex--;
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The view callback is untyped. In this fragment it only follows loadLostProperty, whose
        // result is cast to the list wrapper.
        BaseBean<List<ReturnMoneyFoundBean>> baseBean= (BaseBean<List<ReturnMoneyFoundBean>>) result;
        if (pageIndex == 1){
            list = baseBean.getTarget();
            adapter.setData(list);
        }else{
            // Later pages are appended directly, with no check for an empty result.
            adapter.addData(baseBean.getTarget());
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, ReturnMoneyFoundBean item);
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * position must be the index the item listener received, so the same row is replaced.
     */
    public void updateItem(int position, ReturnMoneyFoundBean item){
        adapter.updateItem(position,item);
    }

}
