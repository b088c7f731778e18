/*
 * Shows a search fragment for weekly records and, when one is picked through onWeeklySelected,
 * pushes a detail fragment into the same container under a detail title. onFragmentPopped sets the
 * search title back when a fragment is popped, and the toolbar arrow goes through onBackPressed.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.WeeklyBean;
import com.albevik.BSGrowthViewing.contract.WeeklyListPageView;
import com.albevik.BSGrowthViewing.listener.WeeklyListener;
import com.albevik.BSGrowthViewing.presenter.WeeklyOverviewPrasenter;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklyDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.WeeklySearchFragment;

import java.util.List;

public class WeeklySearchActivity extends BaseActivity<WeeklyListPageView, WeeklyOverviewPrasenter> implements WeeklyListPageView, WeeklyListener {

    WeeklyDetailFragment detailFragment;
    WeeklySearchFragment searchFragment;

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        searchFragment = WeeklySearchFragment.newInstance();
        // Picks made in the search fragment arrive in onWeeklySelected.
        searchFragment.setOnReadWeeklyCallback(this);
        addFragment(R.id.container_weekly_search,searchFragment,true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weekly_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("周记查询");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // Puts back the title that onWeeklySelected replaced.
        setTitle("周记查询");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onSuccess(BaseBean<List<WeeklyBean>> responses) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onWeeklySelected(WeeklyBean weeklyBean) {
        setTitle("周记详情");
        // A new detail fragment is made for each pick and stacked over the search fragment in the
        // same container.
        detailFragment = WeeklyDetailFragment.newInstance(weeklyBean);
        addFragment(R.id.container_weekly_search, detailFragment, true);
    }
}
