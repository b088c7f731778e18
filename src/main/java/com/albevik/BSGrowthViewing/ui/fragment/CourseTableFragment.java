/*
 * Shows a week timetable in an ExcelPanel and routes taps on course cells either to an evaluation
 * screen or to a listener. newInstance stores the arguments and onCreate copies them into fields.
 * initData builds the adapter and its click handling, and loadData, which runs lazily, requests
 * the current term's current week. evaluationType 5 selects a different presenter request and
 * sends taps to OnCourseSelectListener instead of opening an activity. The presenter delivers the
 * grid through showCourseTable.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.alnora.baselibrary.utils.LogUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CourseTableAdapter;
import com.albevik.BSGrowthViewing.bean.ScanBean;
import com.albevik.BSGrowthViewing.bean.request.CourseTableRequest;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.WeekBean;
import com.albevik.BSGrowthViewing.contract.CourseTableView;
import com.albevik.BSGrowthViewing.presenter.CourseTablePrasenter;
import com.albevik.BSGrowthViewing.ui.DailyManagerActivity;
import com.albevik.BSGrowthViewing.ui.EnglishUnitActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.List;

public class CourseTableFragment extends BaseFragment<CourseTableView, CourseTablePrasenter> implements CourseTableView {

    private ExcelPanel excelPanel;
    private ProgressBar progressBar;

    /**
     * When true, cell taps do nothing; only non-master users open screens.
     */
    private boolean master;//身份
    String teacherId;
    private String courseId;
    String gradeId;//年级Id
    private String classId;//班级Id
    private int evaluationType;
    /**
     * May be null. When present, its student class goes with both requests and its student fields
     * go to the daily comment screen.
     */
    ScanBean scanBean;//老师扫描时的关联学生

    CourseTableAdapter courseAdapter;//课表适配器

    /**
     * Set through setListener and used only when evaluationType is 5. While it is null, those taps
     * do nothing.
     */
    OnCourseSelectListener listener;

    @Override
    protected boolean useLazyLoad() {
        // The timetable is requested from loadData, not from initData.
        return true;
    }

    /**
     * The keys written here must match those read in onCreate.
     */
    public static CourseTableFragment newInstance(boolean master, String techerId, int evaluateType, String gradeId, String classId, ScanBean scanBean, String courseId) {
        CourseTableFragment fragment = new CourseTableFragment();
        Bundle args = new Bundle();
        args.putBoolean("master", master);
        args.putString("teacherId", techerId);
        args.putInt("evaluationType", evaluateType);
        args.putString("gradeId", gradeId);
        args.putString("classId", classId);
        args.putString("courseId", courseId);
        args.putSerializable("scanBean", scanBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments each field keeps its default: master false, strings and scanBean null,
        // evaluationType 0.
        if (getArguments() != null) {
            Bundle args = getArguments();
            master = args.getBoolean("master");
            teacherId = args.getString("teacherId");
            courseId = args.getString("courseId");
            gradeId = args.getString("gradeId");
            classId = args.getString("classId");
            evaluationType = args.getInt("evaluationType");
            scanBean = (ScanBean) args.getSerializable("scanBean");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_table;
    }

    @Override
    protected void initView() {
        excelPanel = (ExcelPanel) findView(R.id.excelPanel);
        progressBar = (ProgressBar) findView(R.id.progress);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        courseAdapter = new CourseTableAdapter(context);
        courseAdapter.setOnItemClickListener(new CourseTableAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int verticalPosition, int horizontalPosition, CourseTableBean courseTableBean) {
                LogUtils.log("verticalPosition " + verticalPosition + "  horizontalPosition " + horizontalPosition);
                // Cells without a course id are ignored. The bundle carries the tapped cell's
                // course, class, count and weekday to the next screen.
                if (!master && !TextUtils.isEmpty(courseTableBean.getCourseId())) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("master", master);
                    bundle.putInt("evaluationType", evaluationType);
                    bundle.putString("teacherId", teacherId);
                    bundle.putString("courseId", courseTableBean.getCourseId());
                    bundle.putString("courseName", courseTableBean.getCourseName());
                    bundle.putString("classId", courseTableBean.getSchoolOrganizationId());
                    bundle.putString("className", courseTableBean.getSchoolOrganizationName());
                    bundle.putInt("courseNum", courseTableBean.getCount());
                    bundle.putInt("weekDay", courseTableBean.getWeekDay());
                    // Type 5 passes the cell and this fragment's grade id to the listener and
                    // opens no activity.
                    if(evaluationType == 5){
                        if (listener != null){
                            listener.onCourseSelected(courseTableBean, gradeId);
                        }
                    }else{
                        // A courseForEvaluation of 2 opens the English unit screen with attendance
                        // data and the whole scanBean. Any other value opens the daily screen with
                        // only the scanned student's fields.
                        if (courseTableBean.getCourseForEvaluation() == 2) {//英语单元评语
                            bundle.putString("attendName", courseTableBean.getAttendName());
                            bundle.putInt("attendCount", courseTableBean.getAttendCount());
                            bundle.putSerializable("scanBean", scanBean);
                            openActivity(EnglishUnitActivity.class, bundle);

                        } else {//每日评语
                            if (scanBean != null) {
                                bundle.putBoolean("isScan", scanBean.isScan());
                                bundle.putString("studentId", scanBean.getStudentId());
                                bundle.putString("studentName", scanBean.getStudentName());
                            }

                            openActivity(DailyManagerActivity.class, bundle);
                        }
                    }
                }
            }
        });
        excelPanel.setAdapter(courseAdapter);
    }

    @Override
    protected void loadData() {
        loadCourseTable();
    }

    /**
     * 加载课表
     */
    private void loadCourseTable() {
        // Both request paths take the term and week from TermManager at load time, not from the
        // arguments.
        TermManager termManager = TermManager.getInstance();
        TermBean term = termManager.getCurrentTerm();
        WeekBean week = termManager.getCurrentWeek();
        if(evaluationType == 5){
            requestCourse(term, week);
        }else{
            requestEvaluatedCourseTable(term, week);
        }
    }

    /**
     * 请求课程表
     *
     * @param term 学期
     * @param week 周
     */
    private void requestCourse(TermBean term, WeekBean week) {
        // With no scanBean an empty string is sent in place of the student class.
        presenter.getCourse(teacherId,
                term.getTermId(),
                classId,
                week.getWeekNo(),
                scanBean == null?"":scanBean.getStudentClass());
    }

    /**
     * 请求可评价的课表数据
     *
     * @param term 学期
     * @param week 周
     */
    private void requestEvaluatedCourseTable(TermBean term, WeekBean week) {
        CourseTableRequest request = new CourseTableRequest();
        request.setTeacherId(teacherId);
        request.setTermId(term.getTermId());
        request.setWeekNo(week.getWeekNo());
        request.setClassId(classId);
        //本周开始时间
        request.setBeginDate(week.BeginDay);
        //本周结束日期
        request.setEndDate(week.EndDay);
        // The second argument falls back to classId when there is no scanBean.
        presenter.getCourseTableEvaluated(request, scanBean == null ? classId : scanBean.getStudentClass(), courseId);
    }

    @Override
    protected void afterViewCreated(View view) {

    }

    @Override
    public void onLoadingStarted() {
        hideLoading();
    }

    @Override
    public void onLoadingEnded() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showCourseTable(List<String> leftCourse, List<String> topWeek, List<List<CourseTableBean>> content) {
        // Null lists or an empty content grid show the empty state, and the adapter keeps whatever
        // data it held before.
        if (leftCourse == null || topWeek == null || content == null || content.size() <= 0) {
            showEmpty();
        } else {
            courseAdapter.setData(leftCourse, topWeek, content);
            showContent();
        }
    }

    /**
     * Implemented by the host to receive cell taps when evaluationType is 5, together with the
     * grade id from the arguments.
     */
    public interface OnCourseSelectListener {

        void onCourseSelected(CourseTableBean tableBean, String gradeId);
    }

    public void setListener(OnCourseSelectListener listener) {
        this.listener = listener;
    }
}
