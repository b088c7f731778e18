/*
 * Shows three analysis report entries in a grid and opens the matching report screen on tap.
 * initData loads the last stored user and the current term, builds the three labels and sets a
 * PrizePersonAdapter on the recycler view created in initView. initListener then attaches the
 * click handler to that adapter, so it needs initData to have run first.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.PrizePersonAdapter;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.NoticePlainView;
import com.albevik.BSGrowthViewing.presenter.SchoolAnalysisPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SchoolAnalysisReportActivity extends BaseActivity<NoticePlainView, SchoolAnalysisPresenter> implements NoticePlainView {
    PrizePersonAdapter adapter;
    RecyclerView recyclerView;

    private UserBean user;
    private TermBean term;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_analysis_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("分析报告");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Three-column grid set up through RecyclerViewHelper.
        new RecyclerViewHelper.Builder(recyclerView)
                .setGridLayout(3, 1)
                .build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String[] params1 = new String[]{"schoolid", "termid"};
                String[] args1 = new String[]{user.getOrganizationId(), term.getTermId()};

                // Positions follow the order of the labels added in initData: 0, 1 and 2 open the
                // first, second and third report, each with no extras. Taps beyond position 2 do
                // nothing.
                if (position == 0) {
                    openActivity(EvaluationAnalysisActivity.class);
                } else if (position==1) {
                    openActivity(HorizontalAnalysisOfClassActivity.class);
                }else if (position==2){
                    openActivity(TanyaPersonalStatementActivity.class);
                }
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // Adding or reordering labels here has to be matched by the position checks in
        // initListener.
        List<String> list = new ArrayList<>();
        list.add("评价量分析");
        list.add("班级横向分析");
        list.add("星河个人报表");
        adapter = new PrizePersonAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
