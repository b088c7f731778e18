/*
 * Shows a student's extra-point records in two tabs, service to others and personal awards. Each
 * tab has its own list and adapter, and all share one RecyclerView. Selecting a tab sets jfxType
 * to 2 or 4, shows that tab's adapter and requests data only while that tab's list is still empty.
 * jfxType goes inside the request and is also the second presenter argument. onResult routes each
 * response by rowIndex into the matching list. A loading dialog covers each request.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.BehaviorAwardAdapter;
import com.albevik.BSGrowthViewing.adapter.BehaviorCommunityAdapter;
import com.albevik.BSGrowthViewing.adapter.BehaviorDutyAdapter;
import com.albevik.BSGrowthViewing.adapter.BehaviorStarAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.BehaviorAwardBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailActiveBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorDetailRoot;
import com.albevik.BSGrowthViewing.bean.response.BehaviorProtocolBean;
import com.albevik.BSGrowthViewing.bean.response.BehaviorStudentDutyBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：加分项
 */
public class ExtraPointActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {
    TabLayout tabLayout;
    RecyclerView recyclerView;
    List<BehaviorProtocolBean> starList;
    BehaviorStarAdapter starAdapter;
    List<BehaviorStudentDutyBean> dutyList;
    BehaviorDutyAdapter dutyAdapter;
    List<BehaviorDetailActiveBean> communityList;
    BehaviorCommunityAdapter communityAdapter;
    List<BehaviorAwardBean> awardList;
    BehaviorAwardAdapter awardAdapter;
    private int type;
    private String studentId;
    private String termId;
    double score;
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private DiyDecoration decoration;
    /**
     * The current JFX type. It starts at 2 to match the first tab and the duty adapter set in
     * initData, and it is updated on every tab selection before loading.
     */
    int jfxType = 2;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Defaults to 5 when the extra is missing, the same value BehaviorActivity sends for
            // its extra-point items.
            type = bundle.getInt("type", 5);
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            score = bundle.getDouble("score");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extra_point;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("加分项" + "(" + score + "分)");
        initToolbar();

        tabLayout = (TabLayout) findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("服务他人"));
        tabLayout.addTab(tabLayout.newTab().setText("个人获奖"));

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        initRecyclerView();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(this);
        // Both layout managers are built once so updateLayoutManager can switch between them; the
        // grid has 3 columns.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        // One decoration instance is kept so it can be removed for the grid and added back for the
        // linear list.
        decoration = new DiyDecoration(this);
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                updateLayoutManager(position);
                // Tab 0 maps to JFX type 2 and the duty list, and any other tab maps to type 4 and
                // the award list. A load runs only while that tab's list is empty, so a tab whose
                // response came back empty reloads each time it is selected.
                if (position==0){
                    jfxType=2;
                    recyclerView.setAdapter(dutyAdapter);
                    if(dutyList.size()==0){
                        loadBehaviorList();
                    }
                }else {
                    jfxType=4;
                    recyclerView.setAdapter(awardAdapter);
                    if(awardList.size()==0){
                        loadBehaviorList();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Leaving a grid always restores the linear manager and the divider. Otherwise, only position
     * 2 switches to the 3-column grid and drops the divider.
     */
    private void updateLayoutManager(int position) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(decoration);
        } else if (position == 2) {
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.removeItemDecoration(decoration);
        }
    }

    @Override
    protected void initData() {
        starList = new ArrayList<>();
        // All four lists and adapters are created here. The tabs use the duty and award adapters,
        // while onResult can also fill the star and community ones for rowIndex 1 and 3.
        starAdapter = new BehaviorStarAdapter(starList);

        dutyList = new ArrayList<>();
        dutyAdapter = new BehaviorDutyAdapter(dutyList);

        communityList = new ArrayList<>();
        communityAdapter = new BehaviorCommunityAdapter(communityList);

        awardList = new ArrayList<>();
        awardAdapter = new BehaviorAwardAdapter(awardList);

        // The duty adapter is shown first, matching the initial jfxType of 2 that the first load
        // uses.
        recyclerView.setAdapter(dutyAdapter);

        loadBehaviorList();
    }

    private void loadBehaviorList() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setMemberId(studentId);
        request.setYXType(type);
        request.setTermId(termId);
        request.setJFXType(jfxType);
        // jfxType is also passed as the second argument and matches onResult's rowIndex routing: 2
        // for duties, 4 for awards.
        presenter.loadBehaviorByType(request, jfxType);
    }

    @Override
    protected void onViewClick(View pView) {

    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onResult(Object response, int rowIndex) {
        // rowIndex 1 fills the star list, 2 the student duty list, and 3 the community list. Any
        // other value, 4 included, fills the award list. Each field is replaced by the response's
        // list, so the empty checks in onTabSelected then see the returned data. A null target
        // changes nothing.
        BehaviorDetailRoot root = (BehaviorDetailRoot) ((BaseBean) response).getTarget();
        if (root != null) {
            if (rowIndex == 1) {
                starList = root.getYX_QYStarList();
                starAdapter.setData(starList);
            } else if (rowIndex == 2) {
                dutyList = root.getYX_StudentDutyList();
                dutyAdapter.setData(dutyList);
            } else if (rowIndex == 3) {
                communityList = root.getYX_NoncommunityList();
                communityAdapter.setData(communityList);
            } else {
                awardList = root.getYX_AwardList();
                awardAdapter.setData(awardList);
            }
        }
    }

    @Override
    public void onError(String error) {

    }

}
