/*
 * Hosts the student-side course statistics layout. It only copies two optional string arguments
 * into fields in onCreate. Its view, listener, data and click hooks are all empty, so it shows the
 * layout as inflated and requests nothing from its presenter.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.presenter.StudentReportPresenter;
import com.alnora.baselibrary.base.BaseView;

/**
 * 学科统计（学生端）
 *
 */
public class StudentCourseReportFragment extends BaseFragment<BaseView, StudentReportPresenter> {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    public StudentCourseReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_student_report_for_course;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onViewClick(View view) {

    }

}
