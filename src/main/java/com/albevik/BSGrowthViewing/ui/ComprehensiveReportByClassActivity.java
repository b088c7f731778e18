/*
 * Hosts a single TeacherCompoiseReportFragment in the report container under the title "班级综合报告".
 * It makes no presenter calls and handles no clicks itself.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.PlaceholderView;
import com.albevik.BSGrowthViewing.presenter.LessonReportPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.TeacherCompoiseReportFragment;

/**
 * 班级综合报告：按年级比较各班的综合得分（年级在菜单里切换）。
 */
public class ComprehensiveReportByClassActivity extends BaseActivity<PlaceholderView, LessonReportPresenter> implements PlaceholderView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("班级综合报告");
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // 不传年级：取第一个年级，并显示年级菜单
        replaceFragment(R.id.container_report, TeacherCompoiseReportFragment.newInstance(null, null), false);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View v) {
    }
}
