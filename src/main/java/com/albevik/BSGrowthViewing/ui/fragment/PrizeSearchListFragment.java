/*
 * Shows a paged, pull-to-refresh search list of prize records filtered by term, member type, class
 * and search text, all sent through a single presenter call. Each filter change stores its value
 * in a field, resets pageIndex to 1 and calls loadPrizes, which builds the whole request from
 * those fields; pull-up raises the page instead. The presenter answers through GrowthDataView, and
 * onSuccess casts the untyped payload before replacing rows on page 1 or appending them on later
 * pages. A pullingUp flag marks pull-up loads so the full-screen loading indicator is skipped for
 * them.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.alnora.baselibrary.utils.NetworkUtils;
import com.alnora.baselibrary.utils.LogUtils;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PrizeSearchListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.PrizeListRequest;
import com.albevik.BSGrowthViewing.bean.response.PrizeSearchListBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthDataView;
import com.albevik.BSGrowthViewing.listener.ItemClickListener;
import com.albevik.BSGrowthViewing.presenter.PrizeSearchListPresenter;
import com.albevik.BSGrowthViewing.utils.PickerUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.SearchView;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PrizeSearchListFragment extends BaseFragment<GrowthDataView, PrizeSearchListPresenter> implements GrowthDataView {



    LinearLayout termLayout;
    TextView termText;
    LinearLayout typeLayout;
    TextView typeText;
    LinearLayout classLayout;
    TextView classText;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    SearchView searchView;


    PrizeSearchListAdapter searchAdapter;

    String[] periodNames = {"本学期", "全部"};
    List<PrizeSearchListBean> prizes;


    UserBean user;
    /**
     * Starts as the current term; null means the request carries no term filter.
     */
    private String termId;//选择的学期
    String orgId;
    TermBean term;
    String searchName;
    /**
     * Stays 0 until the type popup sets it to the picked row index.
     */
    int memberType;


    /**
     * One-based page number; onSuccess reads it to choose replace versus append, and onError
     * lowers it after a failed later page.
     */
    int pageIndex = 1;


    ListPopupWindow<String> typePopup;
    ListPopupWindow<String> termPopup;
    OptionsPickerView pickerView;

    ItemClickListener itemClickListener;

    /**
     * Set only by pull-up and cleared in onLoadingEnded; onLoadingStarted checks it for pull-up
     * and isRefreshing for pull-down.
     */
    private boolean pullingUp;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Bundle arguments = getArguments();

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prize_search_list;
    }

    @Override
    protected void initView() {


        termLayout = findView(R.id.ll_term);
        termText = findView(R.id.tv_term);
        typeLayout = findView(R.id.ll_type);
        typeText = findView(R.id.tv_type);
        classLayout = findView(R.id.ll_class);
        classText = findView(R.id.tv_class);
        refreshLayout = findView(R.id.refreshLayout);
        // BOTH turns on pull-down refresh and pull-up loading; their listeners are attached in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        onClick(refreshLayout);

        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
        searchView = findView(R.id.searchView);

    }

    @Override
    protected void initListener() {



        setOnClick(termLayout);
        setOnClick(termText);
        setOnClick(typeLayout);
        setOnClick(typeText);
        setOnClick(classLayout);
        setOnClick(classText);


        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex++;
                // Set before loadPrizes so it is already true if the presenter reports loading
                // started during this call.
                pullingUp = true;
                loadPrizes();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadPrizes();
            }
        });
        searchAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                PrizeSearchListBean item = searchAdapter.getItem(i);
                if (itemClickListener!=null){

                }
            }
        });
        searchView.setOnSearchClickListener(new SearchView.OnSearchClickListener() {
            @Override
            public void onSearchClick(String searchKey) {
                pageIndex = 1;
                // The key is kept, so paging and other filter changes keep searching with it until
                // another search replaces it.
                searchName = searchKey;
                loadPrizes();
            }
        });


    }

    @Override
    protected void initData() {
        // Most recently stored user row from the local LitePal database; loadPrizes reads its
        // organization id with no null check.
        user = DataSupport.findLast(UserBean.class);


        // The current term is kept so the term popup can return to it after the catch-all choice
        // cleared termId.
        term = TermManager.getInstance().getCurrentTerm();
        termId = term.getTermId();


        prizes = new ArrayList<>();
        searchAdapter = new PrizeSearchListAdapter(prizes);
        recyclerView.setAdapter(searchAdapter);


    }

    @Override
    protected void loadData() {
        NetworkUtils.checkNetwork(context);
        loadPrizes();
    }



    /**
     * Sends no date range, so the term filter is termId alone; memberType and orgId go as they
     * stand, 0 and null until their pickers set them, and e.g. pageIndex 2 asks for rows 21 to 40.
     */
    public void loadPrizes() {
        PrizeListRequest request = new PrizeListRequest();
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(termId);
        request.setSearchName(searchName);
        request.setMemberType(memberType);
        request.setOrgId(orgId);
        presenter.loadSearchList(request);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.tv_type:
            case R.id.ll_type:
                showTypePopup();
                break;
            case R.id.tv_class:
            case R.id.ll_class:
                showClassPicker();
                break;
            case R.id.ll_term:
            case R.id.tv_term:
                showTermPopup();
                break;
        }
    }




    //显示学期选择
    private void showTermPopup() {
        if (termPopup == null) {
            // 创建PopupWindow
            termPopup = new ListPopupWindow<>(context, 0.0F, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Row 0 clears the term filter and row 1 restores the term captured in initData, so
            // the labels must stay in this order.
            termPopup.setData(Arrays.asList("全部","本期"));
            termPopup.setGravity(Gravity.CENTER);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    pageIndex = 1;
                    if (i==0){
                        termId=null;
                    }else {
                        termId = term.getTermId();
                    }
                    loadPrizes();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.show(findView(R.id.container), termLayout);
    }

    private void showTypePopup() {
        if (typePopup == null) {
            // 创建PopupWindow
            typePopup = new ListPopupWindow<>(context, 0.0F, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row index itself becomes memberType, so reordering these labels changes the code
            // sent: row 0 sends 0, the last row sends 4.
            typePopup.setData(Arrays.asList("全部","个人获奖","班级获奖","教师获奖","团队获奖"));
            typePopup.setGravity(Gravity.CENTER);
            typePopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    pageIndex = 1;
                    memberType=i;
                    loadPrizes();
                    typePopup.dismiss();
                }
            });
        }
        typePopup.show(findView(R.id.container), typeLayout);
    }

    private void showClassPicker() {
        if (pickerView == null) {
            pickerView = PickerUtils.createClassPicker(context, new PickerUtils.OnWheelSelectListener() {
                @Override
                public void onWheelSelect(WheelBean schoolBean, WheelBean gradeBean, WheelBean classBean) {
                    pageIndex = 1;
                    // Takes the class wheel's id directly, with no fallback to the grade or
                    // school.
                    orgId = classBean.getId();
                    loadPrizes();
                }
            });
            pickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {
                    restoreBackground();
                }
            });
        }
        // No permission check here; every tap dims the background, which the dismiss listener
        // restores.
        darkenBackground();
        pickerView.show();
    }

    @Override
    public void onLoadingStarted() {
        // Pull-down is recognized through isRefreshing and pull-up through the flag; only other
        // loads show the full-screen indicator.
        if (!refreshLayout.isRefreshing() && !pullingUp) {
            showLoading();
        }
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
        refreshLayout.setPullUpRefreshing(false);
        // Cleared with the indicators so the next non-gesture load shows the full-screen indicator
        // again.
        pullingUp = false;
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(msg);
        // Undoes the pull-up increment so the failed page is retried; e.g. a failed page 3 sets
        // pageIndex back to 2.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onSuccess(Object data) {
        // Only the BaseBean part of this cast is checked at runtime; the element type is not
        // checked until rows are read.
        BaseBean<List<PrizeSearchListBean>> o= (BaseBean<List<PrizeSearchListBean>>) data;
        // Page 1 swaps in the response list, which may be null; a later page appends its rows, or
        // shows a toast and keeps the current rows when it is null or empty.
        if (pageIndex == 1) {
            prizes=o.getTarget();
            searchAdapter.setData(prizes);
        } else {
            if (o.getTarget() == null || o.getTarget().size() < 1) {
                ToastUtils.show("没有更多数据!");
            } else {
                searchAdapter.addData(o.getTarget());
            }
        }
    }

    /**
     * Keeps a single listener; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(ItemClickListener l){
        itemClickListener=l;
    }


}
