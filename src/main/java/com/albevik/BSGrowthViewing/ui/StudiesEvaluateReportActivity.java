/*
 * Hosts one fragment at a time in studies_evaluate_container to show an evaluation report. A user
 * of type 1 first gets a student list, whose selection calls back onStudentSelected; other users
 * go straight to their own report. showReport creates the report fragment for research activities
 * (activityType 1) and the detail fragment otherwise, and puts the student's name in the subtitle,
 * which onFragmentPopped clears again.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthRemarkPositionView;
import com.albevik.BSGrowthViewing.presenter.StudiesActivePresenter;
import com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.StudiesEvaluateStudentFragment;

import org.litepal.crud.DataSupport;

/**
 * 研究性学习-评价-报表
 */
public class StudiesEvaluateReportActivity extends BaseActivity<GrowthRemarkPositionView, StudiesActivePresenter>
        implements GrowthRemarkPositionView, StudiesEvaluateStudentFragment.StudentSelectListener {
    //实践活动类型,studentId:被评价人id
    String studentId, studentName, studentHead;
    /**
     * Comes from the intent; it decides which fragment showReport creates and is passed to the
     * student list fragment.
     */
    int activityType;

    StudiesEvaluateStudentFragment studentFragment;
    StudiesEvaluateReportFragment reportFragment;
    StudiesEvaluateDetailFragment detailFragment;

    private UserBean currentUser;

    @Override
    protected void handleIntent(Intent arguments) {
        super.handleIntent(arguments);
        Bundle bundle = arguments.getExtras();
        if (bundle != null) {
            activityType = bundle.getInt("activityType");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            studentHead = bundle.getString("studentHead");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_studies_evaluate_report;
    }

    /**
     * currentUser is assigned only in initData, so initData must have run before this. Users of
     * type 1 pick a student from a list; everyone else sees their own report straight away, with
     * position 0.
     */
    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        if (currentUser.getUserType() == 1) {
            studentFragment = StudiesEvaluateStudentFragment.newInstance(activityType);
            studentFragment.setListener(this);
            replaceFragment(R.id.studies_evaluate_container, studentFragment, true);
        } else {
            setSubtitleText(currentUser.getStudentName());
            showReport(currentUser.getStudentId(), currentUser.getStudentName(), currentUser.getStudentPhotoURL(), 0);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("个人评价报表");
        initToolbar();
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        setSubtitleText("");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        currentUser = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onResult(Object data, int requestCode) {

    }

    /**
     * The list's userId is ignored. The position reaches only the research report fragment.
     */
    @Override
    public void onStudentSelected(int userId, String studentId, String studentName, String studentHead, int position) {
        showReport(studentId, studentName, studentHead, position);
    }

    private void showReport(String studentId, String studentName, String studentHead, int position) {
        setSubtitleText(studentName);
        //实践活动类型:1:研究性学习
        if (activityType == 1) {
            // The position is forwarded only here; detail fragments are created without it.
            reportFragment = StudiesEvaluateReportFragment.newInstance(studentId, studentName, studentHead, position, activityType);
            replaceFragment(R.id.studies_evaluate_container, reportFragment, true);
        } else {
            detailFragment = StudiesEvaluateDetailFragment.newInstance(studentId, studentName, studentHead, activityType);
            replaceFragment(R.id.studies_evaluate_container, detailFragment, true);
        }
    }
}
