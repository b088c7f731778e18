/*
 * Shows, for the requested first-level index, how often each index under it was used. onCreate
 * unpacks the arguments, initView sets the period title and row dividers, and initData builds the
 * adapter with the report type as its view mode. loadData then calls
 * DailyReportPresenter.loadLessonReport, and onResult replaces the rows with the reply.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyEvaluationReportDetailAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexBean;
import com.albevik.BSGrowthViewing.bean.response.ReportIndexRoot;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标类别详情：请求里的一级指标（IndexId）下，各二级指标被评价的次数。
 */
public class LessonEvaluationReportDetailCountFragment extends BaseFragment<ReportView, DailyReportPresenter> implements ReportView {

    TextView periodText;
    RecyclerView recyclerView;
    DailyEvaluationReportDetailAdapter adapter;
    /**
     * Replaced as a whole in onResult and non-null once initData has run.
     */
    List<ReportIndexBean> countList;

    /**
     * The report type from the arguments. It serves both as the adapter's view mode and as the
     * type sent to the presenter.
     */
    int memberType;
    /**
     * Sent unchanged to the presenter. Its index id picks the category whose counts are shown.
     */
    LessonReportRequest request;
    String weekName;

    /**
     * @param memberType 报表类型（922）
     * @param request    报表请求，IndexId 为所选一级指标
     * @param weekName   当前时间段或单元的名字
     */
    public static LessonEvaluationReportDetailCountFragment newInstance(int memberType, LessonReportRequest request, String weekName) {
        LessonEvaluationReportDetailCountFragment fragment = new LessonEvaluationReportDetailCountFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("memberType", memberType);
        bundle.putSerializable("request", request);
        bundle.putString("weekName", weekName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: type 0, a null request and a null
        // name.
        if (getArguments() != null) {
            memberType = getArguments().getInt("memberType");
            request = (LessonReportRequest) getArguments().getSerializable("request");
            weekName = getArguments().getString("weekName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_report_detail_count;
    }

    @Override
    protected void initView() {
        periodText = findView(R.id.tv_peroid);
        // A null or empty name shows 本周 instead.
        periodText.setText(TextUtils.isEmpty(weekName) ? "本周" : weekName);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(context))
                .build();
    }

    @Override
    protected void initData() {
        countList = new ArrayList<>();
        adapter = new DailyEvaluationReportDetailAdapter(countList);
        // 非 329 的显示方式：指标名与次数
        adapter.viewMode = memberType;
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The reply returns through onResult as a BaseBean whose target is a ReportIndexRoot.
        presenter.loadLessonReport(request, memberType);
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    public void onLoadingStarted() {
        // The loading indicator follows the presenter's start and end calls.
        showLoading();
    }

    @Override
    public void onLoadingEnded() {
        hideLoading();
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onResult(Object data, int position) {
        ReportIndexRoot root = (ReportIndexRoot) ((BaseBean) data).getTarget();
        // A null root and a root with no list both give an empty list. The adapter always gets a
        // non-null list.
        countList = root == null || root.getList() == null ? new ArrayList<ReportIndexBean>() : root.getList();
        adapter.setData(countList);
    }
}
