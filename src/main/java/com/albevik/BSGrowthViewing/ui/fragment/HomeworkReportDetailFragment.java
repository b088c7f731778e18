/*
 * Shows the detail rows of a homework report for a request passed in through the arguments. The
 * request is read in onCreate, loadData sends it to the presenter, and onResult replaces the
 * adapter data with the response's target list. Failures are only logged.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.HomeworkReportDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportDetailBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeworkReportDetailFragment extends BaseFragment<AlbumView, HomeworkPresenter>
        implements AlbumView {

    private static final String ARG_REQUEST = "request";

    RecyclerView recyclerView;

    HomeworkReportRequest request;
    /**
     * Replaced by onResult with the response list rather than merged with it.
     */
    List<HomeworkReportDetailBean> details;
    private HomeworkReportDetailAdapter adapter;

    public static HomeworkReportDetailFragment newInstance(HomeworkReportRequest request) {
        HomeworkReportDetailFragment fragment = new HomeworkReportDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REQUEST, request);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            request = (HomeworkReportRequest) getArguments().getSerializable(ARG_REQUEST);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_report_detail;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(activity))
                .build();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        details = new ArrayList<>();
        adapter = new HomeworkReportDetailAdapter(details);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        requestReportDetail(request);
    }

    /**
     * Sets WebOrAPP to 2 on the passed request object itself before sending it, so when loadData
     * calls this, the argument request is changed as well.
     */
    public void requestReportDetail(HomeworkReportRequest request) {
        request.setWebOrAPP(2);
        presenter.homeworkReportDetail(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Failures only go to the log, and the list keeps its previous contents.
        LogUtils.log(msg);
    }

    @Override
    public void onResult(Object object, int position) {
        // The result is cast to a BaseBean holding a detail list, and its target becomes the
        // adapter's data.
        details = ((BaseBean<List<HomeworkReportDetailBean>>) object).getTarget();
        adapter.setData(details);
    }
}
