/*
 * Offers a three-column grid of growth plans to start. initData builds a fixed list of five preset
 * plans and one custom entry and binds it to StartGrowupPlanAdapter. A tap in the grid routes by
 * the item's level: level 1 does nothing, level 2 opens AddPlanActivity with the item's title as
 * "name", and any other level opens it with an empty name.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StartGrowupPlanAdapter;
import com.albevik.BSGrowthViewing.bean.response.StartGrowupPlanBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPlainView;
import com.albevik.BSGrowthViewing.presenter.StartGrowupPlanPresenter;

import java.util.ArrayList;
import java.util.List;

public class StartGrowupPlanActivity extends BaseActivity<GrowthAttachPlainView, StartGrowupPlanPresenter>
        implements GrowthAttachPlainView {
    private RecyclerView recyclerView;
    private List<StartGrowupPlanBean> planList;
    private StartGrowupPlanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_growup_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("发起我的成长计划");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // With three columns per row, the six entries from initData fill two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // This uses adapter and planList, which initData creates, so both must exist before this
        // listener is attached.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter was built from planList, so position indexes that list directly.
                if (planList.get(position).getLevel() == 1) {
                    return;
                } else if (planList.get(position).getLevel() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", planList.get(position).getTitle());
                    openActivity(AddPlanActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", "");
                    openActivity(AddPlanActivity.class, bundle);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The list is built here rather than loaded through the presenter; each entry holds a
        // title, a level and a flag.
        planList = new ArrayList<>();
        planList.add(new StartGrowupPlanBean("饭后洗碗", 2, true));
        planList.add(new StartGrowupPlanBean("课外阅读", 2, true));
        planList.add(new StartGrowupPlanBean("按时起床", 2, true));
        planList.add(new StartGrowupPlanBean("按时睡觉", 2, true));
        planList.add(new StartGrowupPlanBean("饭后散步", 2, true));
        planList.add(new StartGrowupPlanBean("自定义计划", 3, true));

        adapter = new StartGrowupPlanAdapter(planList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * The dialog is shown only when it is not already visible, so repeated calls do not stack,
     * while hideLoading dismisses it without any check.
     */
    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing())
            loadingDialog.show(context);
    }
}
