/*
 * Hosts the lesson report fragments in R.id.container_report and chooses the first one from the
 * intent's type: 833 opens the detail fragment for one student, 497 the report fragment, and 994
 * the per-student report fragment. Fragments call back through onRequest and onStudentSelected to
 * open deeper screens, and each subtitle shown is pushed to the front of titleStack;
 * onFragmentPopped removes the front entry so the subtitle follows the screens popped. titleStack
 * is created in initData and must exist before onBundleReady or any callback adds to it. Every
 * request given to the fragments is derived from the DailyReportRequest passed in the intent.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.LessonReportRequest;
import com.albevik.BSGrowthViewing.contract.PlaceholderView;
import com.albevik.BSGrowthViewing.presenter.LessonReportPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportDetailCountFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportForStudentFragment;
import com.albevik.BSGrowthViewing.ui.fragment.LessonEvaluationReportFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonReportActivity extends BaseActivity<PlaceholderView, LessonReportPresenter> implements PlaceholderView,
        LessonEvaluationReportDetailFragment.OnStudentSelectListener, LessonEvaluationReportFragment.ReportRequestListener {

    LessonEvaluationReportDetailFragment detailFragment;
    LessonEvaluationReportFragment reportFragment;
    LessonEvaluationReportForStudentFragment studentFragment;
    int reportType;
    /**
     * Read from the intent extra "request"; each reportType branch and callback dereferences it,
     * so it must be present.
     */
    DailyReportRequest dailyRequest;
    String description;
    int evaluationType;
    /**
     * Subtitles with the newest at index 0, one per screen opened with a subtitle; the first
     * screen for type 497 adds none.
     */
    List<String> titleStack;
    String reportTitle;
    LessonEvaluationReportDetailCountFragment countFragment;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.reportType = extras.getInt("type");
            this.description = extras.getString("description");
            this.evaluationType = extras.getInt("evaluationType");
            this.dailyRequest = (DailyReportRequest) extras.getSerializable("request");
            this.reportTitle = extras.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // reportType picks the entry screen. Case 833 pushes the student name, so popping back to
        // it restores that subtitle.
        switch (reportType) {
            case 833://学生个人表现
                setTitle("课堂表现");
                // The student name becomes the first subtitle, so popping back to this screen
                // shows it again.
                titleStack.add(0,dailyRequest.getStudentName());
                setSubtitleText(titleStack.get(0));
                LessonReportRequest lessonRequest = buildLessonRequest();
                // This path sends memberType 2 and periodType 2, then opens the detail fragment
                // with memberType 21.
                lessonRequest.setMemberType(2);
                lessonRequest.setPeriodType(2);
                openDetailFragment(21,lessonRequest,null);

                break;
            case 497:

                // The overall report adds no subtitle entry; its deeper screens push theirs
                // through onRequest.
                setTitle(reportTitle);
                reportFragment = LessonEvaluationReportFragment.newInstance(buildLessonRequest(),reportType, description);
                reportFragment.setListener(this);
                replaceFragment(R.id.container_report,reportFragment,true);
                break;
            case 994://学生个人表现

                setTitle(reportTitle+ "-学生个人报表");
                titleStack.add(0,dailyRequest.getStudentName());
                setSubtitleText(titleStack.get(0));
                // memberType 1 is written into the shared dailyRequest, which later callbacks also
                // read.
                dailyRequest.setMemberType(1);
                studentFragment = LessonEvaluationReportForStudentFragment.newInstance(dailyRequest, evaluationType,false);
                replaceFragment(R.id.container_report,studentFragment,true);
                break;
        }
    }

    @NonNull
    private LessonReportRequest buildLessonRequest() {
        // A new object is built on each call, copying class, teacher, course, course name and term
        // from dailyRequest, with activityType taken from evaluationType.
        LessonReportRequest lessonRequest = new LessonReportRequest();
        lessonRequest.setClassId(dailyRequest.getClassId());
        lessonRequest.setTeacherId(dailyRequest.getTeacherId());
        lessonRequest.setCourseId(dailyRequest.getCourseId());
        lessonRequest.setCourseName(dailyRequest.getCourseName());
        lessonRequest.setTermId(dailyRequest.getTermId());
        lessonRequest.setActivityType(evaluationType);
        return lessonRequest;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();

        // Removes the subtitle of the popped screen and shows the next one, or a blank subtitle
        // when none remain.
        if (titleStack.size()>0){
            titleStack.remove(0);
            if (titleStack.size()>0){
                setSubtitleText(titleStack.get(0));
            }else {
                setSubtitleText("");
            }
        }


    }

    @Override
    protected void initData() {
        titleStack = new ArrayList<>();
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRequest(int memberType, LessonReportRequest request, String weekName) {
        // Codes 21 and 732 both open the detail fragment with different subtitles, 922 opens the
        // count fragment, and other codes do nothing.
        switch (memberType){
            case 21:
                titleStack.add(0,"小组报表");
                setSubtitleText("小组报表");
                openDetailFragment(memberType, request, weekName);
                break;
            case 732:
                titleStack.add(0,"班级详情");
                setSubtitleText("班级详情");
                openDetailFragment(memberType, request, weekName);
                break;
            case 922:
                titleStack.add(0,"指标类别详情");
                setSubtitleText("指标类别详情");
                countFragment = LessonEvaluationReportDetailCountFragment.newInstance(memberType, request, weekName);
                replaceFragment(R.id.container_report, countFragment,true);
                break;
        }
    }

    private void openDetailFragment(int memberType, LessonReportRequest request, String weekName) {
        // The activity and object ids from dailyRequest are written into the caller's request
        // object before it goes to the fragment.
        request.setActivityId(dailyRequest.getActivityId());
        request.setObjectId(dailyRequest.getObjectId());
        detailFragment = LessonEvaluationReportDetailFragment.newInstance(memberType, request, weekName,description);
        detailFragment.setListener(this);
        replaceFragment(R.id.container_report, detailFragment,true);
    }

    @Override
    public void onStudentSelected(String studentId, String title, String courseId, int studentType, String weekName) {

        titleStack.add(0,title);
        setSubtitleText(titleStack.get(0));
        // This is the same object as dailyRequest, not a copy, so the student, course and
        // description set here stay on it for later screens.
        DailyReportRequest studentDailyRequest = dailyRequest;
        studentDailyRequest.setMemberType(studentType);
        studentDailyRequest.setStudentId(studentId);
        studentDailyRequest.setCourseId(courseId);
        studentDailyRequest.setDescription(weekName);
        studentFragment = LessonEvaluationReportForStudentFragment.newInstance(studentDailyRequest,evaluationType,false);
        replaceFragment(R.id.container_report,studentFragment,true);
    }
}
