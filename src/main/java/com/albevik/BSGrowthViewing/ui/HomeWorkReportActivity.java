/*
 * Shows homework statistics for one class and course over a chosen period, and lets the user
 * change the period, class and course from two wheel pickers. initData reads the stored user and
 * the current term, builds the period choices, and asks the presenter for the first report.
 * onResult then fills the filter labels, adds the report fragment, and builds the class/course
 * picker from the returned course list. beginTime, endTime, classId and courseId are shared state:
 * each picker choice updates them, and buildRequest turns them into a new request. That request
 * goes to the detail fragment while it is open, otherwise to the report fragment.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.HomeworkReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ClassCoure;
import com.albevik.BSGrowthViewing.bean.response.CourseClassReportBean;
import com.albevik.BSGrowthViewing.bean.response.HomeworkReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.AlbumView;
import com.albevik.BSGrowthViewing.presenter.HomeworkPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkReportDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.HomeworkReportFragment;
import com.albevik.BSGrowthViewing.utils.CourseListUtils;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements the report fragment's chart listener, so a chart click there reaches onChartClick and
 * opens the detail page.
 */
public class HomeWorkReportActivity extends BaseActivity<AlbumView, HomeworkPresenter>
        implements AlbumView, HomeworkReportFragment.OnReportChartListener {


    TextView timeView;
    TextView gradeView;
    TextView courseView;

    String title;
    DateRangeHelper termHelper;
    TermBean currentTerm;
    com.bigkoo.pickerview.OptionsPickerView timePicker;
    /**
     * Period choices in wheel order, built from getThisWeek, getLastWeek, getThisMonth and
     * getTermRange; each WheelBean keeps the start date in id and the end date in code.
     */
    List<WheelBean> termOptions;
    /**
     * Current period bounds: first this week's range from initTermOptions, then whatever the time
     * picker selects.
     */
    String beginTime, endTime;
    /**
     * Current class and course filter; classId starts as the user's class, then both take the
     * first report's values and later the picker's, and courseId stays null until onResult.
     */
    String classId, courseId;



    com.bigkoo.pickerview.OptionsPickerView gradeCoursePicker;
    /**
     * Paired lists: courseOptions.get(i) holds the courses for gradeOptions.get(i), which is how
     * the picker's second wheel follows its first.
     */
    List<WheelBean> gradeOptions;
    List<List<WheelBean>> courseOptions;

    UserBean user;

    /**
     * Only the first request built carries the user id; buildRequest clears this flag right after
     * using it.
     */
    boolean firstRequest = true;

    /**
     * Set by onChartClick; pickers send requests here only while it is added and the back stack
     * holds more than one entry.
     */
    private HomeworkReportDetailFragment detailFragment;
    HomeworkReportFragment reportFragment;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                // Without a "title" extra the default label is used; with no extras at all, title
                // stays null.
                title = bundle.getString("title", "作业统计");
            }
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_work_report;
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // Puts back the screen title, which onChartClick replaces with "详情".
        setTitle(title);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);

        timeView = (TextView) findView(R.id.tv_time);
        gradeView = (TextView) findView(R.id.tv_grade);
        courseView = (TextView) findView(R.id.tv_course);

        // Matches the first period option, whose range initTermOptions also applies to beginTime
        // and endTime.
        timeView.setText("本周");

    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setOnClick(timeView);
        setOnClick(gradeView);
        setOnClick(courseView);
    }

    @Override
    protected void initData() {
        // The most recently stored user supplies the default class, so initData expects one to
        // exist.
        user = DataSupport.findLast(UserBean.class);
        classId = user.getClassId();
        termHelper = DateRangeHelper.getInstance();
        currentTerm = TermManager.getInstance().getCurrentTerm();
        initTermOptions();

        gradeOptions = new ArrayList<>();
        courseOptions = new ArrayList<>();
        // The reply arrives in onResult, which adds the report fragment; until then neither
        // fragment nor the class/course picker exists.
        presenter.homeworkReportClass(buildRequest());
    }

    private void initTermOptions() {
        termOptions = new ArrayList<>();
        WheelBean week = new WheelBean();
        week.setName("本周");

        week.setId(termHelper.getThisWeek()[0]);
        week.setCode(termHelper.getThisWeek()[1]);
        // Only this week's range is applied now, so the first request and the initial label both
        // use it.
        beginTime = termHelper.getThisWeek()[0];
        endTime = termHelper.getThisWeek()[1];
        termOptions.add(week);
        WheelBean lastWeek = new WheelBean();
        lastWeek.setName("上周");
        lastWeek.setId(termHelper.getLastWeek()[0]);
        lastWeek.setCode(termHelper.getLastWeek()[1]);
        termOptions.add(lastWeek);
        WheelBean month = new WheelBean();
        month.setName("本月");
        month.setId(termHelper.getThisMonth()[0]);
        month.setCode(termHelper.getThisMonth()[1]);
        termOptions.add(month);
        WheelBean term = new WheelBean();
        term.setName("本期");

        // The term range depends on the currentTerm read in initData, so that must be set before
        // this runs.
        term.setId(termHelper.getTermRange(currentTerm)[0]);
        term.setCode(termHelper.getTermRange(currentTerm)[1]);
        termOptions.add(term);

    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.tv_grade:
            case R.id.tv_course:
                hideKeyboard();
                // This picker is only built once a report with a course list arrives, so taps here
                // do nothing before that.
                if (null != gradeCoursePicker) {
                    gradeCoursePicker.show();
                }
                break;
        }
    }

    private void showTimePicker() {
        // Built once. The period list is fixed when initData runs.
        if (null == timePicker) {
            timePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 indexes termOptions directly because the picker was given that same
                    // list.
                    WheelBean wheelBean = termOptions.get(options1);
                    beginTime = wheelBean.getId();
                    endTime = wheelBean.getCode();
                    timeView.setText(wheelBean.getName());
                    // More than one back stack entry plus an added detail fragment means the
                    // detail page is showing, so it gets the new request; otherwise the report
                    // fragment reloads.
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1
                            && null != detailFragment && detailFragment.isAdded()) {//有打开明细
                        detailFragment.requestReportDetail(buildRequest());
                    } else if (null != reportFragment) { //请求上一个页面
                        reportFragment.requestReport(buildRequest());
                    }
                }
            })
                    .setTitleText("选择周期")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setTitleColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            timePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object oData) {
                    restoreBackground();
                }
            });
            timePicker.setPicker(termOptions);
            // Starts on the first entry, the week already applied.
            timePicker.setSelectOptions(0);
        }
        hideKeyboard();
        timePicker.show();
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingEnded() {
    }

    @Override
    public void showError(String message) {

    }


    @Override
    public void onResult(Object data, int position) {//作业年级班级列表
        // data is a BaseBean wrapping a HomeworkReportBean; the report's own class and course
        // replace the current filter values.
        HomeworkReportBean bean = (HomeworkReportBean) ((BaseBean) data).getTarget();
        classId = bean.getClassId();
        courseId = bean.getCourseId();
        gradeView.setText(bean.getClassName());
        courseView.setText(bean.getCourseName());


        //addFragment
        reportFragment = HomeworkReportFragment.newInstance(bean);
        reportFragment.setListener(this);
        // Each result adds a new report fragment and replaces reportFragment, so later picker
        // choices go to the newest one.
        addFragment(R.id.container_homework_report, reportFragment, true);


        //FilterView
        if (null != bean.getOrgCourseList()) {
            List<CourseClassReportBean> orgCourseList = bean.getOrgCourseList();
            // Must run before buildWheelOptions so the inserted entries appear in the wheel lists.
            markAllCourses(orgCourseList);
            //组装GradeList、CourseList
            try {
                // Fills gradeOptions and courseOptions in place; if it throws
                // IllegalAccessException the stack trace is printed and the picker is not built.
                CourseListUtils.buildWheelOptions(orgCourseList, gradeOptions, courseOptions);
                // initCoursePicker only builds the picker on its first call, so setPicker is given
                // the lists once.
                initCoursePicker();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * For each class whose id occurs inside the user's class id string (a substring test through
     * contains), inserts a course with null id named "全部" at the head of that class's course list;
     * the lists inside the report bean are changed in place.
     */
    private void markAllCourses(List<CourseClassReportBean> orgCourseList) {
        for (int i = 0; i < orgCourseList.size(); i++) {
            CourseClassReportBean crb = orgCourseList.get(i);
            if (user.getClassId().contains(crb.getClassId())) {
                ClassCoure coure = new ClassCoure(null, "全部");
                crb.getCourseList().add(0, coure);
            }

        }
    }

    /**
     * Copies the current period, class and course into a new request; the initData call is the
     * first one, so only that request carries the user id.
     */
    private HomeworkReportRequest buildRequest() {
        HomeworkReportRequest reportRequest = new HomeworkReportRequest();
        reportRequest.setBeginTime(beginTime);
        reportRequest.setClassId(classId);
        reportRequest.setCourseId(courseId);
        reportRequest.setEndTime(endTime);
        if (firstRequest) {
            reportRequest.setUserId(user.getUserId());
            firstRequest = false;
        }
        return reportRequest;
    }

    private void initCoursePicker() {
        if (null == gradeCoursePicker) {
            gradeCoursePicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(this, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {


                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // courseOptions.get(options1) is the course list for the chosen class, so
                    // option2 indexes into it.
                    WheelBean grade = gradeOptions.get(options1);
                    WheelBean course = courseOptions.get(options1).get(option2);
                    gradeView.setText(grade.getName());
                    courseView.setText(course.getName());
                    classId = grade.getId();
                    courseId = course.getId();
                    if (getSupportFragmentManager().getBackStackEntryCount() > 1
                            && null != detailFragment && detailFragment.isAdded()) {//有打开明细
                        detailFragment.requestReportDetail(buildRequest());
                    } else { //请求上一个页面
                        // reportFragment is always set here, since onResult assigns it before
                        // calling initCoursePicker.
                        reportFragment.requestReport(buildRequest());
                    }
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF0000FF)
                    .setTitleColor(0xFF000000)
                    .setContentTextSize(20)
                    .setOutSideCancelable(true)
                    .build();
            gradeCoursePicker.setPicker(gradeOptions, courseOptions);
            gradeCoursePicker.setSelectOptions(0, 0);
            gradeCoursePicker.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object oData) {
                    restoreBackground();
                }
            });

        }
    }

    @Override
    public void onChartClick() {//打开明细
        setTitle("详情");
        // The detail page starts from the same period, class and course as the report on screen.
        detailFragment = HomeworkReportDetailFragment.newInstance(buildRequest());
        addFragment(R.id.container_homework_report, detailFragment, true);
    }
}
