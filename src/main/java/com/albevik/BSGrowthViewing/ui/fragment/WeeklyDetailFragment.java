/*
 * Shows one weekly report passed in by the host. The report is put into the argument bundle under
 * "weekly" and read back in onCreate. Its title, its author and time, and its body are then
 * written into three text views. Nothing is requested from the presenter; all text comes from that
 * bean.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyEmptyView;
import com.albevik.BSGrowthViewing.presenter.WeeklyDetailPresenter;

/**
 * 周报详情：标题、作者与时间、正文。
 */
public class WeeklyDetailFragment extends BaseFragment<WeeklyEmptyView, WeeklyDetailPresenter> implements WeeklyEmptyView {

    TextView titleText;
    TextView descriptionText;
    TextView contentText;

    WeeklyBean weeklyBean;

    /**
     * Create the fragment through this factory, because onCreate reads the report only from the
     * arguments set here.
     */
    public static WeeklyDetailFragment newInstance(WeeklyBean weeklyBean) {
        WeeklyDetailFragment fragment = new WeeklyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("weekly", weeklyBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            weeklyBean = (WeeklyBean) getArguments().getSerializable("weekly");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weekly_detail;
    }

    @Override
    protected void initView() {
        titleText = findView(R.id.tv_weekly_detail_title);
        descriptionText = findView(R.id.tv_weekly_detail_description);
        contentText = findView(R.id.tv_weekly_detail_content);
    }

    @Override
    protected void initData() {
        // initData dereferences weeklyBean, so it relies on the fragment having been built with a
        // non-null report.
        titleText.setText(weeklyBean.getTitle());
        descriptionText.setText(weeklyBean.getUserName() + "\t\t" + weeklyBean.getCreateTime());
        // A null or empty body shows "无". Otherwise the body is parsed as HTML, so its tags are
        // rendered rather than printed.
        contentText.setText(TextUtils.isEmpty(weeklyBean.getContent()) ? "无" : Html.fromHtml(weeklyBean.getContent()));
    }

    @Override
    protected void onViewClick(View view) {

    }
}
