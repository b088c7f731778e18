/*
 * Shows a paged list of a student's star records, with a term picker and a star-type filter.
 * Loading works like a pull-to-refresh pager: pull-down and a term choice reset pageIndex to 1,
 * and pull-up increments it. requestStars writes the page into the shared request and calls the
 * presenter. showItem either replaces the stars list or appends to it. The type filter never asks
 * the server again: it rebuilds the shown list from stars, which holds every loaded row, by
 * matching each row's xjtype to the chosen popup position.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StarsListAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.HonourReportRequest;
import com.albevik.BSGrowthViewing.bean.response.StarsBean;
import com.albevik.BSGrowthViewing.bean.response.StarsRoot;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.HonourReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 荣誉情况Fragment
 */

public class HonourStarsFragment extends BaseFragment<ReviewView, HonourReportPresenter>implements ReviewView {
    TextView timeText;
    LinearLayout timeLayout;
    TextView starText;
    LinearLayout starLayout;
    TextView descriptionText;


    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;


    HonourReportRequest request;

    StarsListAdapter adapter;
    private List<StarsBean> stars;

    private List<TermBean> terms;
    /**
     * Shared by the refresh listeners and the term popup, and read by showItem when a response
     * arrives. showError leaves it unchanged.
     */
    private int pageIndex =1;
    ListPopupWindow<TermBean> termPopup;

    /**
     * The position of each label is the xjtype value it filters on. Position 0 shows all rows.
     */
    String[] starTypes={"全部","班级星","年级星","个人星"};
    ListPopupWindow<String> starPopup;
    /**
     * The position last chosen in the star popup; 0 until a choice is made. showItem uses it for
     * appended pages.
     */
    private int starType;

    public static HonourStarsFragment newInstance(HonourReportRequest request) {
        HonourStarsFragment fragment = new HonourStarsFragment();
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
        return R.layout.fragment_honour_star;
    }

    @Override
    protected void initView() {
        timeText=findView(R.id.tv_time);
        timeLayout=findView(R.id.ll_time);
        starText=findView(R.id.tv_star);
        // Shows the "all" label, matching starType's initial 0.
        starText.setText(starTypes[0]);
        starLayout=findView(R.id.ll_star);
        descriptionText=findView(R.id.tv_decription);

        recyclerView=findView(R.id.recyclerView);
        refreshLayout=findView(R.id.refreshLayout);
        initRefreshLayout(refreshLayout);
        new RecyclerViewHelper.Builder(recyclerView).
                addItemDecoration(new DiyDecoration(context)).build();
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(starLayout);
        setOnClick(starText);
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                pageIndex ++;
                requestStars();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override

            public void onRefresh() {
                pageIndex =1;
                requestStars();
            }
        });

    }

    @Override
    protected void initData() {
        terms= TermManager.getInstance().getTermList();
        // The term label comes from the request's own term id, so the request passed in must carry
        // a term id that TermManager knows.
        timeText.setText(TermManager.getInstance().getTermById(request.getTermId()).getTermName());

        stars=new ArrayList<>();
        adapter= new StarsListAdapter(stars);
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        requestStars();
    }

    /**
     * Unlike the date and page fields, no search name is written here. Page size is 20. The flag
     * -1 is not read by showItem.
     */
    private void requestStars() {
        PagerInfo pagerInfo =new PagerInfo();
        pagerInfo.setPageIndex(pageIndex);
        pagerInfo.setPageSize(20);
        request.setPagerInfo(pagerInfo);
        presenter.getHonourStarDetail(request,-1);

    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()){
            case R.id.tv_time:
            case R.id.ll_time:
               showTermPopup();
                break;
            case R.id.tv_star:
            case R.id.ll_star:
                showStarPopup();
                break;
        }
    }

    private void showTermPopup() {
        if (termPopup==null){
            termPopup= new ListPopupWindow<>(context, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            termPopup.setData(terms);
            termPopup.setGravity(Gravity.CENTER);
            termPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only the start and end dates of the request change, then page 1 is requested
                    // again.
                    TermBean bean= terms.get(position);
                    timeText.setText(bean.getTermName());
                    request.setStartDate(bean.BeginDay);
                    request.setEndDate(bean.EndDay);
                    pageIndex =1;
                    requestStars();
                    termPopup.dismiss();
                }
            });
        }
        termPopup.show(findView(R.id.fragment_honour_stars),timeLayout);
    }
    private void showStarPopup() {
        if (starPopup==null){
            starPopup= new ListPopupWindow<>(context, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            starPopup.setData(Arrays.asList(starTypes));
            starPopup.setGravity(Gravity.CENTER);
            starPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    starText.setText(starTypes[position]);
                    starType = position;
                    // Positions 1 to 3 filter by the matching xjtype. Position 0, and any other
                    // position, shows the full stars list.
                    if (position==0){
                        adapter.setData(stars);
                    }else if (position==1){
                        adapter.setData(getStarsByType(1));
                    }else if (position==2){
                        adapter.setData(getStarsByType(2));
                    }else if (position==3){
                        adapter.setData(getStarsByType(3));
                    }else {
                        adapter.setData(stars);
                    }
                    starPopup.dismiss();
                }
            });
        }
        starPopup.show(findView(R.id.fragment_honour_stars),starLayout);
    }

    /**
     * Builds a new list each time and leaves stars unchanged, keeping the loaded order. For
     * example, type 2 keeps only beans whose getXjtype() is 2. If none match, the result is empty.
     */
    private List<StarsBean> getStarsByType(int type){
        List<StarsBean> starsBeenByType=new ArrayList<>();
        for (StarsBean bean:stars){
            if (bean.getXjtype() == type){
                starsBeenByType.add(bean);
            }
        }
        return starsBeenByType;
    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Page 1 replaces stars and the description text. Later pages append their list to stars and
     * show it with the current type filter.
     */
    @Override
    public void showItem(int flag, Object object) {
                BaseBean baseStar= (BaseBean) object;
                StarsRoot root= (StarsRoot) baseStar.getTarget();
                // The description text is set only from page-1 responses.
                if (pageIndex ==1){
                    descriptionText.setText(root.getTitleText());

                    stars=root.getStudentAllStartsDetailInfoList();
                    adapter.setData(stars);
                }else {
                    // Adds the new rows to the list object that came from the page-1 response.
                    stars.addAll(root.getStudentAllStartsDetailInfoList());
                    // The filter is recomputed over all loaded pages. For example, with starType
                    // 1, both old and new rows whose xjtype is 1 are shown.
                    adapter.setData(starType == 0 ? stars : getStarsByType(starType));
                }
    }

}
