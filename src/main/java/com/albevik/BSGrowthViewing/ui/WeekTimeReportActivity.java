/*
 * Shows a term's duty-attendance report in one RecyclerView with two tabs, one listing records per
 * week and one per teacher. initData requests the report for the current term and the last stored
 * user. onPositionData keeps the whole reply in reportBean and loads both adapters, so a tab
 * switch only reloads that tab's list from reportBean and swaps the adapter. Taps on a week row's
 * cells open the people or per-status screens for that week, taps on a teacher row open that
 * teacher's screen, and the filter box narrows the teacher list as text changes.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.WeekTimeReportAdapter;
import com.albevik.BSGrowthViewing.adapter.WeekTimeTeacherAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeReportBean;
import com.albevik.BSGrowthViewing.bean.request.WeekTimeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassTagView;
import com.albevik.BSGrowthViewing.presenter.WeekTimeReportPresenter;
import com.albevik.BSGrowthViewing.utils.SortKeyUtils;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class WeekTimeReportActivity extends BaseActivity<ClassTagView, WeekTimeReportPresenter> implements ClassTagView {
    RecyclerView recyclerView;
    WeekTimeReportAdapter weekAdapter;
    WeekTimeTeacherAdapter teacherAdapter;
    /**
     * Shared with the adapters and the click handlers and replaced by onPositionData and tab
     * switches; the week click handler indexes weekRecords by position, so it must stay the list
     * weekAdapter is showing.
     */
    List<WeekTimeReportBean.DutyRecordByWeekList> weekRecords;
    List<WeekTimeReportBean.DutyRecordByTeacherList> teacherRecords;
    private TabLayout tabLayout;
    LinearLayout llTeacher, llWeek;
    /**
     * Read once in initView; initData sends its term id, so it must be set before initData runs.
     */
    TermBean term;
    int tabIndex =1;

    ClearEditText filterEdit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_time_report;
    }

    @Override
    protected void initView(Bundle bundle) {
        initToolbar();
        setTitle("报表详情");
        term = TermManager.getInstance().getCurrentTerm();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        llTeacher = (LinearLayout) findView(R.id.ll_teacher);
        llWeek = (LinearLayout) findView(R.id.ll_week);
        tabLayout=(TabLayout)findViewById(R.id.tablayout);
        // The first tab added becomes selected at once and the listener is only registered in
        // initListener, so the week adapter is attached directly below to match tab 0.
        TabLayout.Tab tab1 = tabLayout.newTab().setText("周次");
        tabLayout.addTab(tab1);

        TabLayout.Tab tab2 = tabLayout.newTab().setText("教师");
        tabLayout.addTab(tab2);

        weekRecords = new ArrayList<>();
        weekAdapter = new WeekTimeReportAdapter(weekRecords);
        recyclerView.setAdapter(weekAdapter);
        teacherRecords = new ArrayList<>();
        // Created but not attached; it reaches the RecyclerView only when the teacher tab is
        // chosen or data arrives while that tab is selected.
        teacherAdapter = new WeekTimeTeacherAdapter( teacherRecords );
        filterEdit=(ClearEditText) findView(R.id.filter_edit);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        weekAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (view.getId()) {
                    case R.id.tv_weekPeople:
                        // The row's week number is the only extra the people screen receives.
                        bundle.putInt("WeekNo",weekRecords.get(position).getWeekNo());
                        openActivity(WeekTimePeopleActivity.class,bundle);
                        break;
                    case R.id.tv_zhengchang:
                        // These index values match the titles in WeekTimeStateActivity: 1 normal,
                        // 2 absent, 3 late, so the late cell sends 3 and the absent cell sends 2
                        // even though late is handled first here.
                        bundle.putInt("index",1);
                        bundle.putInt("WeekNo",weekRecords.get(position).getWeekNo());
                        openActivity(WeekTimeStateActivity.class,bundle);
                        break;
                    case R.id.tv_chidao:
                        bundle.putInt("index",3);
                        bundle.putInt("WeekNo",weekRecords.get(position).getWeekNo());
                        openActivity(WeekTimeStateActivity.class,bundle);
                        break;
                    case R.id.tv_queqin:
                        bundle.putInt("index",2);
                        bundle.putInt("WeekNo",weekRecords.get(position).getWeekNo());
                        openActivity(WeekTimeStateActivity.class,bundle);
                        break;
                }
            }
        });
        // Any child click in a teacher row opens that teacher's screen; the row is read through
        // teacherAdapter.getItem, so after filtering the position points into the filtered list,
        // not teacherRecords.
        teacherAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("name",teacherAdapter.getItem(position).getTeacherName());
                bundle.putString("id",teacherAdapter.getItem(position).getTeacherId());
                bundle.putInt("WeekNo",teacherAdapter.getItem(position).getWeekNo());
                openActivity(WeekTimePersionActivity.class,bundle);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before the first reply reportBean is null, so a tab switch only changes
                // visibility and the adapter and the lists stay empty.
                switch (tab.getPosition()){
                    case 0:
                        llWeek.setVisibility(View.VISIBLE);
                        llTeacher.setVisibility(View.GONE);
                        if(reportBean!=null){
                            weekRecords = reportBean.getDutyRecordByWeekList();
                            weekAdapter.setData(weekRecords);
                        }
                        recyclerView.setAdapter(weekAdapter);
                        break;
                    case 1:
                        llWeek.setVisibility(View.GONE);
                        llTeacher.setVisibility(View.VISIBLE);
                        if(reportBean!=null){
                            // The teacher tab always shows the full list from reportBean; text
                            // already in the filter box is applied again only on its next change.
                            teacherRecords = reportBean.getDutyRecordByTeacherList();
                            teacherAdapter.setData(teacherRecords);
                        }
                        recyclerView.setAdapter(teacherAdapter);
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters again from the full teacherRecords rather than the last
                // result, so deleting characters widens the list again.
                filterTeachers(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 按姓名或排序键前缀筛选教师
    private void filterTeachers(String filterStr){
        // An empty filter hands teacherRecords itself to the adapter; otherwise a new list is
        // built, so a filter that matches no one shows an empty list.
        List<WeekTimeReportBean.DutyRecordByTeacherList> filterTeachers=new ArrayList<>();
        if (TextUtils.isEmpty(filterStr))
        {
            filterTeachers = teacherRecords;
        } else {
            filterTeachers.clear();
            for (WeekTimeReportBean.DutyRecordByTeacherList tc : teacherRecords)
            {
                String teacherName=tc.getTeacherName();
                // A teacher matches when the filter occurs anywhere in the name or when the
                // SortKeyUtils key for the name starts with it (a case-sensitive
                // String.startsWith); each teacher is added at most once.
                if (teacherName.indexOf(filterStr) != -1
                        || SortKeyUtils.getSortKey(teacherName).startsWith(filterStr.toString()))
                {
                    filterTeachers.add(tc);
                }
            }
        }
        teacherAdapter.setData(filterTeachers);
    }

    @Override
    protected void initData() {
        WeekTimeRequest request =new WeekTimeRequest();
        request.setTermId(term.getTermId());
        // LitePal's findLast returns the last saved UserBean row, and its user id is sent as the
        // teacher id.
        request.setTeacherId(DataSupport.findLast(UserBean.class).getUserId());
        // The reply arrives in onPositionData.
        presenter.getrecord(request,1);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onLoadingStarted() {
        // Shows the loading view that onLoadingEnded dismisses. Unlike WeekTimeStateActivity it
        // does not check isShowing first.
        loadingDialog.show(rootView);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {

    }
    /**
     * Stays null until the first reply, which is why the tab listener checks it.
     */
    private WeekTimeReportBean reportBean;

    @Override
    public void onPositionData(int types, Object target) {
        // The reply's BaseBean carries the report as its target.
        reportBean = (WeekTimeReportBean) ((BaseBean) target).getTarget();
        // Both lists are refreshed whatever tab is selected, so switching tabs later needs no new
        // request.
        weekRecords = reportBean.getDutyRecordByWeekList();
        weekAdapter.setData(weekRecords);
        teacherRecords = reportBean.getDutyRecordByTeacherList();
        teacherAdapter.setData(teacherRecords);
        // Shows the adapter that matches the tab selected when the data arrives.
        recyclerView.setAdapter(tabLayout.getSelectedTabPosition() == 1 ? teacherAdapter : weekAdapter);
    }
}
