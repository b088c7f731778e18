/*
 * Shows each student's attendance counts for the class over a chosen date range, and lets the user
 * sort them. initData reads the stored user and the current term. It then builds five range
 * options (this week, last week, this month, last month, this term) for the flex bar and attaches
 * the list adapter. loadAttendance sends the class, term and current begin and end dates to the
 * presenter, and the rows come back in onPositionData, which replaces the shown list. Tapping a
 * range option reloads the data, and tapping one of the three order headers sorts the current rows
 * ascending by one count.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentAttendanceReportAdapter;
import com.albevik.BSGrowthViewing.adapter.NoticeFlexAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.WheelBean;
import com.albevik.BSGrowthViewing.bean.request.StudentAttendanceRequest;
import com.albevik.BSGrowthViewing.bean.response.StudentAttendanceReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentAttendancePresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.utils.DateRangeHelper;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 学生考勤统计
 *
 */
public class StudentAttendanceReportFragment extends BaseFragment<GrowthAttachPositionView, StudentAttendancePresenter>
        implements GrowthAttachPositionView {
    /**
     * Range options in flex-bar order. A tapped position indexes straight into this list, so its
     * order must match the order in which initDateOptions adds the options.
     */
    List<WheelBean> wheelBeans;
    /**
     * Range sent with every request. It starts as this week, matching the flex bar's default
     * selection of item 0, and is replaced when an option is tapped.
     */
    private String beginTime;
    private String endTime;
    NoticeFlexAdapter wheelAdapter;
    StudentAttendanceReportAdapter reportAdapter;
    /**
     * Rows shown by reportAdapter. Each response replaces this reference, and the order headers
     * sort whichever list it currently holds, in place.
     */
    private List<StudentAttendanceReportBean> attendanceReports;
    FlexLayout attendanceFlex;
    TextView tvOrder1;
    TextView tvOrder2;
    TextView tvOrder3;
    RecyclerView recyclerView;
    private UserBean currentUser;

    private TermBean currentTerm;

    public StudentAttendanceReportFragment() {
    }

    public static StudentAttendanceReportFragment newInstance() {
        StudentAttendanceReportFragment fragment = new StudentAttendanceReportFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_attendance_report;
    }

    @Override
    protected void initView() {
        attendanceFlex = (FlexLayout) findView(R.id.attendance_flex);
        // Item 0 is the this-week option, the same range initDateOptions sets as the starting
        // beginTime and endTime.
        attendanceFlex.setDefauleSelect(0);
        tvOrder1 = (TextView) findView(R.id.tv_order1);
        tvOrder2 = (TextView) findView(R.id.tv_order2);
        tvOrder3 = (TextView) findView(R.id.tv_order3);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .linearLayout()
                .build();
    }

    @Override
    protected void initListener() {
        setOnClick(tvOrder1);
        setOnClick(tvOrder2);
        setOnClick(tvOrder3);

        attendanceFlex.setOnItemClickListener(new FlexLayout.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, int position) {
                // Each WheelBean carries its range as id = begin date and code = end date, so a
                // tap copies both and reloads with the new range.
                WheelBean wheelBean = wheelBeans.get(position);
                beginTime = wheelBean.getId();
                endTime = wheelBean.getCode();
                loadAttendance();
            }
        });

    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
        // currentTerm must be set before initDateOptions, because the this-term option asks
        // DateRangeHelper for the range of this term.
        currentTerm = TermManager.getInstance().getCurrentTerm();
        initDateOptions();
        // The flex adapter is built from wheelBeans, so initDateOptions has to run first.
        wheelAdapter = new NoticeFlexAdapter(wheelBeans);
        attendanceFlex.setAdapter(wheelAdapter);
        attendanceReports = new ArrayList<>();
        reportAdapter = new StudentAttendanceReportAdapter(attendanceReports);
        recyclerView.setAdapter(reportAdapter);
    }

    private void initDateOptions() {
        wheelBeans = new ArrayList<>();
        DateRangeHelper dateRangeUtils = DateRangeHelper.getInstance();

        // Index 0 of each range pair is the start and index 1 the end; this pair is also stored in
        // option 0.
        beginTime = dateRangeUtils.getThisWeek()[0];
        endTime = dateRangeUtils.getThisWeek()[1];

        WheelBean wheelBean = new WheelBean();
        wheelBean.setName("本周");
        wheelBean.setId(dateRangeUtils.getThisWeek()[0]);
        wheelBean.setCode(dateRangeUtils.getThisWeek()[1]);
        wheelBeans.add(0, wheelBean);

        WheelBean wheelBean1 = new WheelBean();
        wheelBean1.setName("上周");
        wheelBean1.setId(dateRangeUtils.getLastWeek()[0]);
        wheelBean1.setCode(dateRangeUtils.getLastWeek()[1]);
        wheelBeans.add(1, wheelBean1);

        WheelBean wheelBean2 = new WheelBean();
        wheelBean2.setName("本月");
        wheelBean2.setId(dateRangeUtils.getThisMonth()[0]);
        wheelBean2.setCode(dateRangeUtils.getThisMonth()[1]);
        wheelBeans.add(2, wheelBean2);

        WheelBean wheelBean3 = new WheelBean();
        wheelBean3.setName("上月");
        wheelBean3.setId(dateRangeUtils.getMonthRange(-1)[0]);
        wheelBean3.setCode(dateRangeUtils.getMonthRange(-1)[1]);
        wheelBeans.add(3, wheelBean3);

        WheelBean wheelBean4 = new WheelBean();
        // Option 4 spans the current term, so it depends on currentTerm having been loaded.
        wheelBean4.setName("本期");
        wheelBean4.setId(dateRangeUtils.getTermRange(currentTerm)[0]);
        wheelBean4.setCode(dateRangeUtils.getTermRange(currentTerm)[1]);
        wheelBeans.add(4, wheelBean4);
    }

    @Override
    protected void loadData() {
        loadAttendance();
    }

    //加载学生考勤
    private void loadAttendance() {
        // Reads currentUser and currentTerm, so it needs initData to have run. The loaded rows are
        // delivered to onPositionData, not returned here.
        StudentAttendanceRequest request = new StudentAttendanceRequest();
        request.setClassId(currentUser.getClassId());
        request.setTermId(currentTerm.getTermId());
        request.setBeginTime(beginTime);
        request.setEndTime(endTime);
        presenter.loadAttendanceList(request);
    }

    @Override
    protected void onViewClick(View view) {
        // Each header sorts ascending by its own count. Collections.sort is stable, so rows with
        // equal counts keep their previous relative order. Example: in-school counts 5, 2, 5 for
        // rows A, B, C become B(2), A(5), C(5).
        switch (view.getId()) {
            case R.id.tv_order1:
                Collections.sort(attendanceReports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareBeans((StudentAttendanceReportBean) o1, (StudentAttendanceReportBean) o2);
                    }

                    public int compareBeans(StudentAttendanceReportBean g1, StudentAttendanceReportBean g2) {
                        // Three-way comparison of the in-school counts: the smaller count gives
                        // -1, equal counts give 0, otherwise 1.
                        return g1.getInSchoolCount() < g2.getInSchoolCount() ?
                                -1 : (g1.getInSchoolCount() == g2.getInSchoolCount() ? 0 : 1);
                    }
                });
                break;
            case R.id.tv_order2:
                Collections.sort(attendanceReports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareBeans((StudentAttendanceReportBean) o1, (StudentAttendanceReportBean) o2);
                    }

                    public int compareBeans(StudentAttendanceReportBean g1, StudentAttendanceReportBean g2) {
                        // Same rule applied to the not-in-school count.
                        return g1.getNon_InSchoolCount() < g2.getNon_InSchoolCount() ?
                                -1 : (g1.getNon_InSchoolCount() == g2.getNon_InSchoolCount() ? 0 : 1);
                    }
                });
                break;
            case R.id.tv_order3:
                Collections.sort(attendanceReports, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareBeans((StudentAttendanceReportBean) o1, (StudentAttendanceReportBean) o2);
                    }

                    public int compareBeans(StudentAttendanceReportBean g1, StudentAttendanceReportBean g2) {
                        // Same rule applied to the leave-school count.
                        return g1.getLeaveSchoolCount() < g2.getLeaveSchoolCount() ?
                                -1 : (g1.getLeaveSchoolCount() == g2.getLeaveSchoolCount() ? 0 : 1);
                    }
                });
                break;
        }
        // Runs after any click, so the adapter always receives the list in its current order. A
        // click on any other view just passes the unchanged list again.
        reportAdapter.setData(attendanceReports);
    }


    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onPositionData(int position, Object data) {
        // The response target replaces the list reference, so a later sort works on the newly
        // loaded rows. A sort chosen earlier is not reapplied to them.
        attendanceReports =(List<StudentAttendanceReportBean>) ((BaseBean) data).getTarget();
        reportAdapter.setData(attendanceReports);
    }

    @Override
    public void onError(String msg) {

    }
}
