/*
 * Shows submission figures for one term and week. The week comes in through the arguments, and its
 * label is set in initData. loadData asks the presenter for the statistics, which arrive in
 * onSuccess and fill three counts and two name lists.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.WeeklyRequest;
import com.albevik.BSGrowthViewing.bean.response.UserInfo;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyStatistics;
import com.albevik.BSGrowthViewing.contract.WeeklyDataView;
import com.albevik.BSGrowthViewing.presenter.WeeklyStatisticsPrasenter;

import java.util.List;

/**
 * 周报统计：所给周次的周报数、本学期周记数、未提交人数，以及已提交、未提交的教师。
 */
public class WeeklyStatisticsFragment extends BaseFragment<WeeklyDataView, WeeklyStatisticsPrasenter> implements WeeklyDataView {

    TextView weekText;
    TextView weekCountText;
    TextView termCountText;
    TextView notSubmitCountText;
    TextView submittedText;
    TextView notSubmittedText;

    WeekBean weekBean;

    /**
     * Create the fragment through this factory, because initData and loadData both read the week
     * it stores.
     */
    public static WeeklyStatisticsFragment newInstance(WeekBean weekBean) {
        WeeklyStatisticsFragment fragment = new WeeklyStatisticsFragment();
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
        return R.layout.fragment_weekly_statistics;
    }

    @Override
    protected void initView() {
        weekText = findView(R.id.tv_statistics_week);
        weekCountText = findView(R.id.tv_week_count);
        termCountText = findView(R.id.tv_term_count);
        notSubmitCountText = findView(R.id.tv_not_submit_count);
        submittedText = findView(R.id.tv_submitted_teachers);
        notSubmittedText = findView(R.id.tv_not_submitted_teachers);
    }

    @Override
    protected void initData() {
        weekText.setText(weekBean.getItemText());
    }

    @Override
    protected void loadData() {
        // Only the term id and week number are sent, with no user or paging.
        WeeklyRequest request = new WeeklyRequest();
        request.setTermId(weekBean.getTermId());
        request.setWeekNo(weekBean.getWeekNo());
        presenter.loadWeeklyStatistics(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onSuccess(Object data) {
        // The result arrives untyped and is cast here; a null result leaves the views as they
        // were.
        WeeklyStatistics statistics = (WeeklyStatistics) data;
        if (statistics == null) {
            return;
        }
        weekCountText.setText(String.valueOf(statistics.getWeekCount()));
        termCountText.setText(String.valueOf(statistics.getTermCount()));
        notSubmitCountText.setText(String.valueOf(statistics.getNotSubmitCount()));
        // Both teacher lists go through the same joiner, so a missing or empty list shows "无" in
        // either field.
        submittedText.setText(joinNames(statistics.getTeacherInfoList()));
        notSubmittedText.setText(joinNames(statistics.getNouploadTeacherInfoList()));
    }

    /**
     * 教师姓名用顿号隔开，没有时为"无"
     */
    private String joinNames(List<UserInfo> teachers) {
        if (teachers == null || teachers.isEmpty()) {
            return "无";
        }
        StringBuilder names = new StringBuilder();
        for (UserInfo teacher : teachers) {
            // A separator goes only before the second and later names. For example, teachers A, B
            // and C give "A、B、C" with no trailing mark, and a single teacher gives just that name.
            if (names.length() > 0) {
                names.append("、");
            }
            // The name is appended as returned, so a null name appears as the text null.
            names.append(teacher.getUserName());
        }
        return names.toString();
    }

    @Override
    public void onError(String msg) {

    }
}
