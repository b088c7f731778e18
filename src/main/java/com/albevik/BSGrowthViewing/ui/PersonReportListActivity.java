/*
 * Shows the personal report list for the user's class over a chosen period. initData reads the
 * stored user and the current term and requests the first period. Tapping the time row or its
 * label opens a popup of period names; choosing one sets periodType, updates the label and
 * reloads. Every reply arrives in onResult, which replaces the list the adapter shows.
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
import com.albevik.BSGrowthViewing.adapter.PersonReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.PersonReportRequest;
import com.albevik.BSGrowthViewing.bean.response.PersonReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ReportView;
import com.albevik.BSGrowthViewing.presenter.DailyReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.popup.ListPopupWindow;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 个人评价报表：本班学生在所选时间段的个人评价得分排名。
 */
public class PersonReportListActivity extends BaseActivity<ReportView, DailyReportPresenter> implements ReportView {

    /**
     * 位置 i 对应 periodType i + 2
     */
    String[] periodNames = new String[]{"本周", "上周", "本月", "本期"};

    LinearLayout timeLayout;
    TextView timeText;
    RecyclerView recyclerView;
    PersonReportAdapter adapter;
    /**
     * Built on first use and reused for later taps.
     */
    ListPopupWindow<String> periodPopup;

    String title;
    private UserBean user;
    private TermBean term;
    /**
     * Starts at 2, matching the first period name put on the label in initView.
     */
    int periodType = 2;
    /**
     * Replaced by every reply in onResult.
     */
    List<PersonReportBean> reports;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // A null title falls back to 个人报表 in initView.
        title = extras == null ? null : extras.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_report_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title == null ? "个人报表" : title);
        timeLayout = findView(R.id.ll_time);
        timeText = findView(R.id.tv_time);
        // The label starts at index 0 to match the initial periodType of 2.
        timeText.setText(periodNames[0]);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        // The subtitle is the class name of the latest stored user.
        setSubtitleText(user.getClazzName());
        reports = new ArrayList<>();
        adapter = new PersonReportAdapter(reports);
        recyclerView.setAdapter(adapter);
        loadReports();
    }

    private void loadReports() {
        PersonReportRequest request = new PersonReportRequest();
        // The organization id is sent as the school id; the activity type is fixed at 4 and the
        // request code at 1.
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setClassId(user.getClassId());
        request.setPeriodType(periodType);
        request.setActivityType(4);
        presenter.loadPersonReports(request, 1);
    }

    @Override
    protected void initListener() {
        // Both the row and its label open the popup, matching the two cases in onViewClick.
        setOnClick(timeLayout);
        setOnClick(timeText);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
            case R.id.tv_time:
                showPeriodPopup();
                break;
        }
    }

    private void showPeriodPopup() {
        if (periodPopup == null) {
            periodPopup = new ListPopupWindow<>(this, 0.5f, ViewGroup.LayoutParams.WRAP_CONTENT);
            periodPopup.setData(Arrays.asList(periodNames));
            periodPopup.setGravity(Gravity.CENTER);
            periodPopup.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup position maps to a period type by adding 2, for example position 0
                    // (本周) gives 2 and position 3 (本期) gives 5.
                    periodType = position + 2;
                    timeText.setText(periodNames[position]);
                    // The new request is sent before the popup closes; the old list stays visible
                    // until the reply replaces it.
                    loadReports();
                    periodPopup.dismiss();
                }
            });
        }
        periodPopup.show(context, timeLayout);
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void onResult(Object data, int position) {
        // Every reply is treated as the report list; the position argument is not consulted.
        reports = (List<PersonReportBean>) ((BaseBean) data).getTarget();
        adapter.setData(reports);
    }
}
