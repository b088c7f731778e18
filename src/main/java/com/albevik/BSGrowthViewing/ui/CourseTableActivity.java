/*
 * Hosts a CourseTableFragment in the container_course view and configures it from the intent
 * extras. handleIntent stores the extras. onBundleReady groups the scan flag and student details
 * into a ScanBean, then builds the fragment from that and the remaining extras and adds it.
 * initView sets the toolbar title from the "title" extra, which defaults to "课表". The
 * CourseTableView callbacks and initData are left empty in this class.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.ScanBean;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.contract.CourseTableView;
import com.albevik.BSGrowthViewing.presenter.CourseTablePrasenter;
import com.albevik.BSGrowthViewing.ui.fragment.CourseTableFragment;

import java.util.List;

public class CourseTableActivity extends BaseActivity<CourseTableView, CourseTablePrasenter> implements CourseTableView {

    String title;

    private boolean master;
    private int evaluationType;
    String courseId;
    String teacherId;

    boolean isScan;
    String studentId;
    String studentName;
    String studentClass;
    CourseTableFragment tableFragment;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle  = intent.getExtras();
        // Without extras, every field keeps its Java default (null, false or 0), and those
        // defaults reach both the fragment and the title.
        if (bundle != null) {
            title = bundle.getString("title", "课表");
            master = bundle.getBoolean("master");
            teacherId = bundle.getString("teacherId");
            evaluationType = bundle.getInt("evaluationType");
            courseId = bundle.getString("courseId");
            isScan = bundle.getBoolean("isScan");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            studentClass = bundle.getString("studentClass");
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // Groups the scan flag with the scanned student's id, name and class so they reach the
        // fragment as a single argument.
        ScanBean scanBean = new ScanBean(isScan, studentId, studentName, studentClass);

        tableFragment = CourseTableFragment.newInstance(master, teacherId, evaluationType, null, null, scanBean, courseId);
        addFragment(R.id.container_course, tableFragment, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_table;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initToolbar();
        // title was set in handleIntent. If there were no extras it is still null here.
        setTitle(title);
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
    protected void initData() {

    }



    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showCourseTable(List<String> times, List<String> weekDays, List<List<CourseTableBean>> courseTableses) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }


}
