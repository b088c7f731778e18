/*
 * Shows a student's reading report for one term and week. It sends two presenter requests, one for
 * the student's data and one for the grade's, and waits until both beans have arrived. It then
 * either refreshes the summary fragment in place or rebuilds the fragments in one container. With
 * isReportShow set, the summary fragment is shown and its report click swaps in the
 * ability-analysis fragment under a new title, which onFragmentPopped restores. Without it, the
 * analysis fragment is added on top of the summary at once.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ReportReadAndSportBean;
import com.albevik.BSGrowthViewing.bean.response.ReportReadBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;

import org.litepal.crud.DataSupport;

/**
 * 我的阅读报告
 */
public class ReadTheDataReportActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter> implements GrowthCommentPositionView, ReadTheDataReportFragment.ReportCallback {

    /**
     * Taken from the extras. It defaults to "我的阅读" only when a Bundle exists but lacks the key.
     */
    String title;// 报告标题
    private String studentId;
    private String termId;
    private UserBean user;
    private ReportReadBean studentReadBean;
    private ReportReadBean gradeReadBean;
    private int weekNo;
    /**
     * Chooses between the clickable summary flow and showing the summary with the analysis at
     * once. A missing key means false.
     */
    boolean isReportShow;
    ReportReadAndSportBean reportData;

    private ReadTheDataReportFragment reportFragment;
    private ReadTheDataReportDetailFragment detailFragment;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("title", "我的阅读");
            studentId = bundle.getString("studentId");
            termId = bundle.getString("termId");
            weekNo = bundle.getInt("weekNo", 0);
            isReportShow = bundle.getBoolean("isReportShow", false);
            // Serialized report data passed through to the summary fragment unchanged. It is null
            // when absent.
            reportData = (ReportReadAndSportBean) bundle.getSerializable("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_the_data_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        initToolbar();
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
    public void onFragmentPopped() {
        super.onFragmentPopped();
        setTitle("我的阅读");
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // The fragment is shown right after the requests are sent, before any result arrives. Its
        // first instance therefore gets null student and grade beans.
        loadReports();
        showReportFragment();
    }

    private void loadReports() {
        GrowthReportRequest request = new GrowthReportRequest();
        request.setStudentId(studentId);
        request.setTermId(termId);
        request.setWeekNo(weekNo);
        // The request codes tell onResult which bean arrived. Any code other than 62 is stored
        // as grade data.
        presenter.loadReadStudent(request,62);
        presenter.loadReadGrade(request,32);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onLoadingStarted() {
        // The dialog is not dismissed when loading ends. It closes only when both beans have
        // arrived or in onError.
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        BaseBean bean = (BaseBean) data;
        if (requestCode == 62) {
            studentReadBean = (ReportReadBean) bean.getTarget();
        } else {
            gradeReadBean = (ReportReadBean) bean.getTarget();
        }

        // Both results may arrive in either order, and each only stores its bean. Fragments are
        // refreshed only after both are non-null. Once both are set, every later result repeats
        // this refresh.
        if (studentReadBean != null && gradeReadBean != null) {

            loadingDialog.dismiss();
            // In the summary flow the existing fragment is updated in place. Otherwise, or if no
            // fragment was created, the fragments are rebuilt with the loaded beans.
            if (isReportShow && reportFragment != null) {
                reportFragment.updateReports(studentReadBean, gradeReadBean);
            } else {
                showReportFragment();
            }
        }
    }


    private void showReportFragment() {
        reportFragment = new ReadTheDataReportFragment();
        // All four values are passed at creation. Beans are null when called from initData and
        // filled when called after both results.
        reportFragment = ReadTheDataReportFragment.newInstance(studentReadBean, gradeReadBean, isReportShow, reportData);
        if (isReportShow) {
            reportFragment.setListener(this);
            replaceFragment(R.id.container_studentgrowth_report, reportFragment, true);
        } else {
            // Without the summary flow, the detail fragment is added on top of the summary in the
            // same container. Both are then present and no listener is set.
            replaceFragment(R.id.container_studentgrowth_report, reportFragment, false);
            detailFragment = new ReadTheDataReportDetailFragment();
            detailFragment = ReadTheDataReportDetailFragment.newInstance(studentReadBean);
            addFragment(R.id.container_studentgrowth_report, detailFragment, false);
        }
    }

    @Override
    public void onError(String msg) {
        loadingDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReportClick() {
        // A new analysis fragment is created from the current student bean on each click,
        // replacing the summary in the container.
        detailFragment = new ReadTheDataReportDetailFragment();
        detailFragment = ReadTheDataReportDetailFragment.newInstance(studentReadBean);
        replaceFragment(R.id.container_studentgrowth_report, detailFragment, true);
        // onFragmentPopped later restores "我的阅读".
        setTitle("我的阅读能力分析");
    }
}
