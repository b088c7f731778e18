/*
 * Shows a paged list of class evaluation analysis filtered by teaching week and research group,
 * starting on the current week with no group chosen. initData loads the group list and the first
 * page; the week popup, group popup, pull-down refresh and pull-up load all lead to
 * loadEvaluations, which reads the shared weekNo, groupId and pageIndex fields. Responses come
 * back through onResult, where pageIndex decides between replacing and appending rows, and onError
 * steps pageIndex back after a failed page. Both popups are built on first tap and then reused.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.widget.refresh.SwipeRefresh;
import com.alnora.baselibrary.widget.refresh.SwipeRefreshLayout;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ClassEvaluationAnalysisAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.PagerInfo;
import com.albevik.BSGrowthViewing.bean.request.TanyaPersonalRequest;
import com.albevik.BSGrowthViewing.bean.response.ClassEvaluationAnalysisBean;
import com.albevik.BSGrowthViewing.bean.response.ResearchGroupBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.ProgressRowView;
import com.albevik.BSGrowthViewing.presenter.AnalysisReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Lists class evaluation analysis for one week and research group, 30 rows per page. The presenter
 * answers through onResult, tagged 286 for groups and 770 for evaluations.
 */
public class ClassEvaluationAnalysisActivity extends BaseActivity<ProgressRowView, AnalysisReportPresenter> implements ProgressRowView {

    LinearLayout timeLayout;
    TextView timeText;
    LinearLayout indexLayout;
    TextView indexText;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    ClassEvaluationAnalysisAdapter adapter;
    private List<ResearchGroupBean> researchGroups;
    ListPopupWindow<WeekBean> weekPopup;
    ListPopupWindow<ResearchGroupBean> groupPopup;
    String title;
    /**
     * Page to request next; 1 means the response replaces the list, anything higher appends to it.
     */
    int pageIndex = 1;
    /**
     * Null until a group is picked in the group popup, and each request carries it as it stands.
     */
    String groupId;
    /**
     * Week currently filtered on; it starts at the current week from TermManager and changes only
     * through the week popup.
     */
    int weekNo;
    List<WeekBean> weeks;
    private List<ClassEvaluationAnalysisBean> evaluations;
    private UserBean user;
    private TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A bundle without a title key falls back to this default; with no extras at all
                // the title stays null.
                title = extras.getString("title", "课堂评价分析");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_evaluation_analysis;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTitle(title);
        initToolbar();
        timeLayout = (LinearLayout) findView(R.id.ll_time);
        timeText = (TextView) findView(R.id.tv_time);
        indexLayout = (LinearLayout) findView(R.id.ll_index);
        indexText = (TextView) findView(R.id.tv_index);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.refreshLayout);
        // BOTH enables pull-down refresh and pull-up loading, which drive the two listeners set in
        // initListener.
        refreshLayout.setMode(SwipeRefresh.Mode.BOTH);
        initRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper
                .Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initListener() {
        setOnClick(timeLayout);
        setOnClick(timeText);
        setOnClick(indexLayout);
        setOnClick(indexText);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassEvaluationAnalysisActivity.this.onBackPressed();
            }
        });
        refreshLayout.setOnPullUpRefreshListener(new SwipeRefreshLayout.OnPullUpRefreshListener() {
            @Override
            public void onPullUpRefresh() {
                // Any page other than 1 is appended by onResult rather than replacing the list.
                pageIndex += 1;
                loadEvaluations();
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onResult replace the whole list.
                pageIndex = 1;
                loadEvaluations();
            }
        });
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        WeekBean weekBean = TermManager.getInstance().getCurrentWeek();

        weeks = TermManager.getInstance().getWeekList();
        weekNo = weekBean.getWeekNo();
        // 去掉排在前面、晚于当前周的周次
        while (weeks.size() > 1 && weeks.get(0).getWeekNo() > weekNo) {
            weeks.remove(0);
        }
        updateWeekText();
        evaluations = new ArrayList<>();
        // The adapter exists before either load starts, so onResult always has something to
        // fill.
        adapter = new ClassEvaluationAnalysisAdapter(evaluations);
        recyclerView.setAdapter(adapter);
        loadResearchGroups();
        loadEvaluations();
    }

    private void updateWeekText() {
        timeText.setText("第"+weekNo+"周");
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
            case R.id.ll_time:
                showWeekPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:

                showGroupPopup();
                break;
        }
    }

    private void showWeekPopup() {
        if (weekPopup == null) {
            // Built once with the trimmed weeks list; later taps reuse this popup, so the weeks
            // offered never change after the first open.
            weekPopup = new ListPopupWindow<>(this, 0.5f, 0.35f);
            weekPopup.setData(weeks);
            weekPopup.setGravity(Gravity.CENTER);
            weekPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    WeekBean molde = weeks.get(position);
                    weekNo = molde.getWeekNo();
                    updateWeekText();
                    // A new week starts again from page 1 so onResult replaces the previous week's
                    // rows instead of appending to them.
                    pageIndex = 1;
                    loadEvaluations();
                    weekPopup.dismiss();
                }
            });
        }
        if (weekPopup != null)
            weekPopup.show(activity, timeLayout);
    }

    private void showGroupPopup() {
        // Nothing opens until the tag-286 response has stored the groups.
        if (researchGroups == null) {
            return;
        }
        if (groupPopup == null) {
            groupPopup = new ListPopupWindow<>(this, 0.5f, 0.35f);
            // Prepended only when the popup is first built, so the all-groups entry appears once
            // and popup positions match researchGroups; its id is never set here, so choosing it
            // sends whatever getId returns for a fresh bean.
            ResearchGroupBean bean = new ResearchGroupBean();
            bean.setName("全部");
            researchGroups.add(0, bean);
            groupPopup.setData(researchGroups);
            groupPopup.setGravity(Gravity.CENTER);
            groupPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    ResearchGroupBean molde = researchGroups.get(position);
                    groupId = molde.getId();
                    indexText.setText(molde.getName());
                    pageIndex = 1;
                    loadEvaluations();
                    groupPopup.dismiss();
                }
            });
        }
        if (groupPopup != null)
            groupPopup.show(activity, indexLayout);
    }

    private void loadResearchGroups() {
        // 286 tags the response for onResult.
        presenter.getTeachGroup(user.getOrganizationId(), 286);
    }

    private void loadEvaluations() {
        TanyaPersonalRequest request = new TanyaPersonalRequest();
        request.setTermId(term.getTermId());
        request.setWeekNo(weekNo);
        request.setGroupId(groupId);
        request.setSchoolId(user.getOrganizationId());
        request.setActivityType(1);
        // Each request asks for 30 rows of the page in pageIndex, together with the current week,
        // group, term and the user's school.
        PagerInfo pagerInfo = new PagerInfo();
        pagerInfo.setPageSize(30);
        pagerInfo.setPageIndex(pageIndex);
        request.setPagerInfo(pagerInfo);
        // 770 tags the response for onResult.
        presenter.classEvaluationAnalysis(request, 770);
    }

    @Override
    public void onLoadingStarted() {

        // A pull-down refresh or pull-up load already shows its own indicator, so the dialog is
        // shown only otherwise.
        if (!refreshLayout.isRefreshingOrLoading()) {
            loadingDialog.show(activity);
        }
    }

    @Override
    public void onLoadingEnded() {
        // Both indicators are cleared, whichever kind of load finished, along with the dialog.
        refreshLayout.setPullUpRefreshing(false);
        refreshLayout.setRefreshing(false);
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // Undoes the pull-up increment so the failed page is requested again: if page 3 fails,
        // pageIndex returns to 2 and the next pull-up asks for 3 once more. Page 1 is never
        // decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onResult(Object object, int requestType) {

        if (requestType == 286) {
            BaseBean<List<ResearchGroupBean>> baseBean = (BaseBean<List<ResearchGroupBean>>) object;
            researchGroups = baseBean.getTarget();
        } else if (requestType == 770) {
            BaseBean<List<ClassEvaluationAnalysisBean>> baseBean = (BaseBean<List<ClassEvaluationAnalysisBean>>) object;
            // Only a page-1 result reassigns the evaluations field; later pages go to the adapter
            // alone through addData.
            if (pageIndex == 1) {
                evaluations = baseBean.getTarget();
                adapter.setData(evaluations);
            } else {
                adapter.addData(baseBean.getTarget());
            }
        }
    }
}
