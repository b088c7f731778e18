/*
 * Shows a ranking list for students or classes and lets the user narrow it by period and by growth
 * system. Three presenter calls use the same request builder and return through onPositionData,
 * keyed by COUNTS, SYSTEMS and DATA. They bring back the period choices, the growth systems and
 * the rank rows. A period pick changes weekNo and periodNum and fetches rows again from the
 * server. A system pick only refilters the rows already held, through whichever adapter matches
 * the member type. Both popups are built on first tap and read lists that onPositionData refills
 * in place.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ClassRankAdapter;
import com.albevik.BSGrowthViewing.adapter.StudentRankAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.HomeRankRequest;
import com.albevik.BSGrowthViewing.bean.response.RankCount;
import com.albevik.BSGrowthViewing.bean.response.RankDataBean;
import com.albevik.BSGrowthViewing.bean.response.RankSystemBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthFilterView;
import com.albevik.BSGrowthViewing.presenter.HomeRankPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 成长排行：memberType 1 个人排行，3 班级排行。可按期次和成长体系筛选，成长体系在本地过滤。
 */
public class HomeRankActivity extends BaseActivity<GrowthFilterView, HomeRankPresenter> implements GrowthFilterView {

    /**
     * Request codes that come back as the position argument of onPositionData.
     */
    static final int COUNTS = 1;
    static final int SYSTEMS = 2;
    static final int DATA = 3;

    LinearLayout periodLayout;
    TextView periodText;
    LinearLayout systemLayout;
    TextView systemText;
    RecyclerView recyclerView;
    StudentRankAdapter studentAdapter;
    ClassRankAdapter classAdapter;
    ListPopupWindow<RankCount> periodPopup;
    ListPopupWindow<String> systemPopup;

    /**
     * Any value other than 3 uses the student title and adapter.
     */
    int memberType;
    private UserBean user;
    private TermBean term;
    List<RankCount> periods;
    List<RankSystemBean> systems;
    List<String> systemNames;
    List<RankDataBean> ranks;
    /**
     * Null until a system is chosen; passed as it is to the adapter filter.
     */
    String growthId;
    /**
     * Both start at 0 and go into every request; a period pick sets them from the chosen
     * RankCount.
     */
    int weekNo;
    int periodNum;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            memberType = extras.getInt("memberType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(memberType == 3 ? "班级排行" : "个人排行");
        periodLayout = findView(R.id.ll_time);
        periodText = findView(R.id.tv_time);
        // Both filters start labelled 全部.
        periodText.setText("全部");
        systemLayout = findView(R.id.ll_index);
        systemText = findView(R.id.tv_index);
        systemText.setText("全部");
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        periods = new ArrayList<>();
        systems = new ArrayList<>();
        systemNames = new ArrayList<>();
        ranks = new ArrayList<>();
        if (memberType == 3) {
            classAdapter = new ClassRankAdapter(ranks);
            recyclerView.setAdapter(classAdapter);
        } else {
            studentAdapter = new StudentRankAdapter(ranks);
            recyclerView.setAdapter(studentAdapter);
        }
        // Each call gets a fresh request, all built while weekNo and periodNum are still 0.
        presenter.loadRankCounts(buildRequest(), COUNTS);
        presenter.loadRankSystems(buildRequest(), SYSTEMS);
        presenter.loadRankData(buildRequest(), DATA);
    }

    /**
     * Reads the current weekNo and periodNum, so a request built after a period pick carries that
     * period; the growth system is never sent.
     */
    private HomeRankRequest buildRequest() {
        HomeRankRequest request = new HomeRankRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setMemberType(memberType);
        request.setWeekNo(weekNo);
        request.setPeriodNum(periodNum);
        return request;
    }

    @Override
    protected void initListener() {
        setOnClick(periodLayout);
        setOnClick(periodText);
        setOnClick(systemLayout);
        setOnClick(systemText);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showPeriodPopup();
                break;
            case R.id.ll_index:
            case R.id.tv_index:
                showSystemPopup();
                break;
        }
    }

    private void showPeriodPopup() {
        if (periodPopup == null) {
            // Created on the first tap only and given the periods list; onPositionData clears and
            // refills that same list instead of reassigning it.
            periodPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            periodPopup.setData(periods);
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    RankCount count = periods.get(position);
                    // Only the period changes here; growthId is kept, so the new rows are filtered
                    // by the current system once they arrive as DATA.
                    weekNo = count.getWeekNo();
                    periodNum = count.getPeridNum();
                    periodText.setText(count.getItemText());
                    presenter.loadRankData(buildRequest(), DATA);
                    periodPopup.dismiss();
                }
            });
        }
        periodPopup.show(context, periodLayout);
    }

    private void showSystemPopup() {
        if (systemPopup == null) {
            systemPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            systemPopup.setData(systemNames);
            systemPopup.setGravity(Gravity.CENTER);
            systemPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Position indexes systems and systemNames together; both are rebuilt in the
                    // same order, with 全部 at index 0.
                    growthId = systems.get(position).getId();
                    systemText.setText(systemNames.get(position));
                    // No request is made; the rows already held are filtered again.
                    showRanks();
                    systemPopup.dismiss();
                }
            });
        }
        systemPopup.show(context, systemLayout);
    }

    /**
     * 按所选成长体系过滤后显示
     */
    private void showRanks() {
        // Each adapter gets the full ranks list along with growthId; ranks itself is never
        // narrowed, so switching to another system still has every row to filter.
        if (memberType == 3) {
            classAdapter.filterByGrowth(growthId, ranks);
        } else {
            studentAdapter.setData(growthId, ranks);
        }
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onPositionData(int position, Object data) {
        // Every result is cast to BaseBean; a null target is handled separately in each case.
        Object target = ((BaseBean) data).getTarget();
        switch (position) {
            case COUNTS:
                // Cleared even when the target is null, which leaves the period list empty.
                periods.clear();
                if (target != null) {
                    periods.addAll((List<RankCount>) target);
                }
                break;
            case SYSTEMS:
                systems.clear();
                // A 全部 entry is always put first, so index 0 gives the unfiltered choice.
                systems.add(new RankSystemBean("全部"));
                if (target != null) {
                    systems.addAll((List<RankSystemBean>) target);
                }
                // Names are rebuilt from systems, so index i in both lists refers to the same
                // system.
                systemNames.clear();
                for (RankSystemBean system : systems) {
                    systemNames.add(system.getName());
                }
                break;
            case DATA:
                // Replaced instead of refilled, then shown through the current growthId filter.
                ranks = target == null ? new ArrayList<RankDataBean>() : (List<RankDataBean>) target;
                showRanks();
                break;
        }
    }
}
