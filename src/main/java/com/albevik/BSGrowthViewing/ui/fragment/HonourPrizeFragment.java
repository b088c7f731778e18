/*
 * Shows a paged, pull-to-refresh list of honour prizes for the HonourReportRequest passed in
 * through the arguments. The pull-down gesture and a term choice both reset pageIndex to 1, and
 * the pull-up gesture increments it. Each of these then calls requestPrizes, which writes the page
 * and search name into the shared request and asks the presenter for data. The presenter answers
 * through showItem or showError, and both read pageIndex at that moment to decide whether to
 * replace the list, append to it, or undo a failed page step. Item clicks are forwarded to an
 * optional OnPrizeClickListener.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.HonourPrizeListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HonourPrizeBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.HonourReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 荣誉情况Fragment
 */

public class HonourPrizeFragment extends BaseFragment<ReviewView, HonourReportPresenter>implements ReviewView {

    TextView timeText;
    LinearLayout timeLayout;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    HonourReportRequest request;

    HonourPrizeListAdapter adapter;

    /**
     * The list last handed to the adapter; a page-1 response replaces this reference with the
     * response's own list.
     */
    private List<HonourPrizeBean> prizes;

    private List<TermBean> terms;
    /**
     * Starts at 1; a refresh or a term choice sets it back to 1. showItem replaces the list only
     * when it is 1 and appends otherwise.
     */
    int  pageIndex = 1;
    /**
     * Built on its first opening and then reused, so its data is the terms list as it stood at
     * that time.
     */
    ListPopupWindow<TermBean> termPopup;

    /**
     * Copied into the request's search name before every page request.
     */
    String searchName;

    /**
     * May be null; item clicks then do nothing.
     */
    OnPrizeClickListener listener;


    /**
     * The request travels as the Serializable argument "request". requestPrizes writes into it on
     * every load, so callers must pass a non-null request.
     */
    public static HonourPrizeFragment newInstance(HonourReportRequest request) {
        HonourPrizeFragment fragment = new HonourPrizeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("request",request);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null)
        {
            if (getArguments()!= null){
                request=(HonourReportRequest) getArguments().getSerializable("request");
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_honour_prize;
    }

    @Override
    protected void initView() {
        timeText=findView(R.id.tv_time);
        timeLayout=findView(R.id.ll_time);
        recyclerView=findView(R.id.recyclerView);
        refreshLayout=findView(R.id.refreshLayout);
        // BOTH enables the pull-down and pull-up gestures, which drive the two listeners set in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        new RecyclerViewHelper.Builder(recyclerView).
                addItemDecoration(new DiyDecoration(context)).build();
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);

        // pageIndex is incremented before the request so that requestPrizes sends the next page
        // and showItem appends it rather than replacing the list.
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex ++;
                requestPrizes();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                requestPrizes();
            }
        });
        // Sends the bean's id, its wdName, and the adapter position as the third argument of
        // onPrizeClick.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HonourPrizeBean bean = adapter.getItem(position);
                if (listener!=null){
                    listener.onPrizeClick(bean.getId(),bean.getWdName(),position);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The term popup looks up a clicked row by its position in this list, so the popup rows
        // and this list must stay in the same order.
        terms= TermManager.getInstance().getTermList();
        timeText.setText(TermManager.getInstance().getCurrentTerm().getTermName());


        // Starts empty; the first successful page-1 response swaps in the server's list.
        prizes=new ArrayList<>();
        adapter= new HonourPrizeListAdapter(prizes);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        requestPrizes();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_time:
            case R.id.ll_time:
                showTermPopup();
                break;
        }
    }

    private void showTermPopup() {
        if (termPopup==null){
            termPopup= new ListPopupWindow<>(context, 1.0f, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setData(terms);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the request's start and end dates change; its term id is left as it
                    // was. Page 1 is requested again so the old term's rows are replaced.
                    TermBean bean= terms.get(position);
                    timeText.setText(bean.getTermName());
                    request.setStartDate(bean.BeginDay);
                    request.setEndDate(bean.EndDay);
                    pageIndex =1;
                    requestPrizes();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.show(findView(R.id.fragment_honour_stars),timeLayout);
    }

    /**
     * A new PagerInfo with page size 20 is built for each call. The flag -1 is not read by
     * showItem.
     */
    private void requestPrizes() {
        request.setSearchName(searchName);
        PagerInfo pagerInfo =new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.getHonourPrizesDetail(request,-1);
    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void showError(String error) {
        // Undoes the increment made by the pull-up gesture so the next pull-up asks for the same
        // page again. For example, a failed page 3 sets pageIndex back to 2, and the next pull-up
        // requests 3 again. Page 1 is never lowered below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void showItem(int flag, Object object) {
        BaseBean bean= (BaseBean) object;
            // The decision uses pageIndex when the response arrives, not when it was requested.
            if (pageIndex ==1){
                prizes= (List<HonourPrizeBean>) bean.getTarget();
                adapter.setData(prizes);
            }else {
                adapter.addData((Collection<HonourPrizeBean>) bean.getTarget());
            }

    }

    public void setListener(OnPrizeClickListener listener) {
        this.listener = listener;
    }

    public interface OnPrizeClickListener{
        void onPrizeClick(String prizeId, String prizeName, int prizeStar);
    }
}
