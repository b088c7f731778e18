/*
 * Shows a ranking of student results for one theme activity over a chosen date range, and opens a
 * student's evaluation records when a row is tapped. handleIntent reads the activity id, activity
 * name and user id, and initView builds the list, its adapter and the title views. initData first
 * calls getCurrentWeek, which stores this week's Monday and Sunday in startDate and endDate, and
 * then loadRanking sends those dates to the presenter. Tapping the title layout opens a picker of
 * five ranges, and choosing one overwrites both dates and reloads. onSuccess swaps the returned
 * list into the adapter.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ThemeReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeReportBean;
import com.albevik.BSGrowthViewing.contract.GrowthMediaView;
import com.albevik.BSGrowthViewing.presenter.ThemeReportPresenter;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ThemeReportActivity extends BaseActivity<GrowthMediaView, ThemeReportPresenter> implements GrowthMediaView {

    /**
     * 主题报告
     */
    RecyclerView recyclerView;
    /**
     * Replaced by onSuccess with the server's list. Row clicks index into this field, so it must
     * hold the same list the adapter shows.
     */
    private List<ThemeReportBean> reportList;
    private ThemeReportAdapter adapter;

    /**
     * Built on the first title tap. Null or empty means the picker has not been created yet.
     */
    private List<WheelBean> wheelBeans;
    OptionsPickerView pickerView;
    /**
     * Both dates use the yyyy-MM-dd format. They are sent in each ranking request and passed on as
     * "begin" and "end" when a row is opened.
     */
    private String startDate;
    private String endDate;

    /**
     * 当前学期
     */
    TermBean term;

    /**
     * 活动id
     */
    private String activityId = "";
    private String activityName = "";
    private String userId;

    private TextView titleView;
    private RelativeLayout titleLayout;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Each missing key falls back to an empty string.
        activityId = bundle.getString("id", "");
        activityName = bundle.getString("name", "");
        userId = bundle.getString("userId", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(activityName);

        // Read once here. buildWheelData uses it later for the term range.
        term = TermManager.getInstance().getCurrentTerm();

        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        titleView = (TextView) findView(R.id.tv_titleOne);
        titleLayout = (RelativeLayout) findView(R.id.rl_one);

        reportList = new ArrayList<>();
        adapter = new ThemeReportAdapter(reportList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
         toolbar.setNavigationOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 onBackPressed();
             }
         });
        // The title layout is the only view sent to onViewClick, so onViewClick does not check the
        // view id.
        setOnClick(titleLayout);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("title","");
                // The record screen gets the tapped row's StudentId and the current date range,
                // with the other ids left empty.
                bundle.putInt("index", 5);
                bundle.putString("activityId",activityId);
                bundle.putString("ObjectId","");
                bundle.putString("teamId","");
                bundle.putString("begin",startDate);
                bundle.putString("end",endDate);
                bundle.putString("StudentId",reportList.get(position).getStudentId());

                openActivity(EvaluatRecordActivity.class,bundle);

            }
        });
    }

    @Override
    protected void initData() {
        // Called for its side effect of setting startDate and endDate; the returned string is
        // discarded. It must run before loadRanking, or the first request would go out with null
        // dates.
        getCurrentWeek();
        loadRanking();
    }

    private void loadRanking() {
        ThemeRequest request = new ThemeRequest();
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setUserId(userId);
        request.setThemeActivityId(activityId);
        presenter.getthemeactivitycontentrankinglist(request, 1);
    }

    @Override
    protected void onViewClick(View v) {

        // The first tap builds the ranges and the picker. Later taps reuse both, so the ranges
        // stay as they were computed on that first tap.
        if (wheelBeans == null || wheelBeans.size() == 0) {
            buildWheelData();
            pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 follows the order in buildWheelData: 0 this week, 1 last week, 2
                    // this month, 3 last month, 4 term. Each bean's id is its start date and its
                    // code is its end date.
                    titleView.setText(wheelBeans.get(options1).getPickerViewText());
                    Log.e("zhangsan", "开始" + wheelBeans.get(options1).getId() + "介绍" + wheelBeans.get(options1).getCode());
                    startDate = wheelBeans.get(options1).getId();
                    endDate = wheelBeans.get(options1).getCode();
                    Log.e("zhangsan", "开始" + startDate + "介绍" + endDate);
                    loadRanking();

                }
            })
                    .setTitleText("选择时间")
                    .setContentTextSize(20)
                    .build();
            pickerView.setPicker(wheelBeans);
            pickerView.show();
        } else {
            pickerView.show();
        }

    }

    @Override
    public void onLoadingStarted() {
        // Shows the loading dialog unless it is already visible. onLoadingEnded dismisses it.
        if (!loadingDialog.isShowing()) loadingDialog.show(loadingMessage);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(Object data) {
        // Unchecked cast; the presenter's result is expected to be a BaseBean wrapping the ranking
        // list.
        BaseBean<List<ThemeReportBean>> response = (BaseBean<List<ThemeReportBean>>) data;
        reportList = response.getTarget();
        adapter.setData(reportList);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    /**
     * Each range helper returns "start,end", and the split takes the start at index 0 and the end
     * at index 1. Because getCurrentWeek is called here, building the list also resets startDate
     * and endDate to this week.
     */
    private void buildWheelData() {
        wheelBeans = new ArrayList<>();

        WheelBean weekBean = new WheelBean();
        weekBean.setName("本周");
        weekBean.setId(getCurrentWeek().split(",")[0]);
        weekBean.setCode(getCurrentWeek().split(",")[1]);
        wheelBeans.add(weekBean);

        WheelBean lastWeekBean = new WheelBean();
        lastWeekBean.setName("上周");
        lastWeekBean.setId(getLastWeek().split(",")[0]);
        lastWeekBean.setCode(getLastWeek().split(",")[1]);
        wheelBeans.add(lastWeekBean);

        WheelBean monthBean = new WheelBean();
        monthBean.setName("本月");
        monthBean.setId(getCurrentMonth().split(",")[0]);
        monthBean.setCode(getCurrentMonth().split(",")[1]);
        wheelBeans.add(monthBean);

        WheelBean lastMonthBean = new WheelBean();
        lastMonthBean.setName("上月");
        lastMonthBean.setId(getLastMonth().split(",")[0]);
        lastMonthBean.setCode(getLastMonth().split(",")[1]);
        wheelBeans.add(lastMonthBean);

        WheelBean termBean = new WheelBean();
        termBean.setName("本期");
        // getTermRange returns the term's start at index 0 and its end at index 1.
        termBean.setId(DateRangeHelper.getInstance().getTermRange(term)[0]);
        termBean.setCode(DateRangeHelper.getInstance().getTermRange(term)[1]);
        wheelBeans.add(termBean);


    }

    /**
     * Shared by all four range helpers, so every range string uses the yyyy-MM-dd format.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //获取本月的开始时间和结束时间
    public String getCurrentMonth() {
        //获取该月的第一天
        Calendar c = Calendar.getInstance();
        // Adding zero months leaves the calendar in the current month. Setting the day to 1 then
        // gives the month's first day.
        c.add(Calendar.MONTH, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        //获取月开始日期
        String startDate = dateFormat.format(c.getTime());

        //获取当月最后一天
        Calendar ca = Calendar.getInstance();
        // getActualMaximum gives the length of the current month, for example 30 in a thirty-day
        // month, so the end date is that month's last day.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
        String endDate = dateFormat.format(ca.getTime());
        return startDate+","+endDate;
    }

    //获取上月的开始时间和结束时间
    public String getLastMonth() {
        //获取该月的第一天
        Calendar c = Calendar.getInstance();
        // The calendar steps back one month before the day is set to 1. If today is the 31st and
        // the previous month is shorter, the clamped day is overwritten anyway.
        c.add(Calendar.MONTH, -1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        //获取月开始日期
        String startDate = dateFormat.format(c.getTime());

        //获取上月最后一天
        Calendar ca = Calendar.getInstance();
        // Day 0 rolls a lenient Calendar back to the last day of the previous month.
        ca.set(Calendar.DAY_OF_MONTH, 0);
        String endDate = dateFormat.format(ca.getTime());
        return startDate+","+endDate;
    }

    //获取本周的开始时间和结束时间
    public String getCurrentWeek() {
        //获得当前日期
        Date d = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Moving Sunday back to Saturday
        // keeps Sunday inside the Monday-to-Sunday week that is ending.
        int week = now.get(Calendar.DAY_OF_WEEK);
        if (1 == week) {
            now.add(Calendar.DAY_OF_MONTH, -1);  //如果是星期天就退回一天，仍算在本周
        }
        //设置一个星期的第一天，按中国的习惯一个星期的第一天是星期一
        now.setFirstDayOfWeek(Calendar.MONDAY);
        int p = now.get(Calendar.DAY_OF_WEEK);

        String mondayDate;
        String sundayDate;
        // After the Sunday shift, p is 2 to 7, so the offset 2 - p is 0 to -5. On a Wednesday p is
        // 4, so the date moves back 2 days to Monday; adding 6 then reaches Sunday.
        now.add(Calendar.DAY_OF_MONTH, now.getFirstDayOfWeek() - p);//下面的操作获得本周的第一天，当然也可以获得最后一天
        mondayDate = dateFormat.format(now.getTime());
        now.add(Calendar.DAY_OF_MONTH, 6);
        sundayDate = dateFormat.format(now.getTime());
        // Stores this week's range in the fields. initData depends on this, and it also happens
        // whenever buildWheelData calls this method.
        startDate = mondayDate;
        endDate = sundayDate;
        return mondayDate+","+sundayDate;
    }


    //获取上周的开始时间和结束时间
    public String getLastWeek() {
        //获取当前日期的一周的日期
        Calendar getLastMondayDate = Calendar.getInstance();
        Calendar getLastSundayDate = Calendar.getInstance();
        //得到当前日期是星期几，从第一天开始
        int nowDayofWeek = getLastMondayDate.get(Calendar.DAY_OF_WEEK) - 1;
        //星期天算作一周的最后一天
        if (nowDayofWeek == 0) {
            nowDayofWeek = 7;
        }
        //开始-结束
        getLastMondayDate.add(Calendar.DAY_OF_MONTH, 1 - nowDayofWeek - 7);

        getLastSundayDate.add(Calendar.DAY_OF_MONTH, 7 - nowDayofWeek - 7);
        String startDate = dateFormat.format(getLastMondayDate.getTime());
        String endDate = dateFormat.format(getLastSundayDate.getTime());
        // These locals shadow the fields, so unlike getCurrentWeek this method leaves startDate
        // and endDate unchanged.
        return startDate+","+endDate;
    }

}
