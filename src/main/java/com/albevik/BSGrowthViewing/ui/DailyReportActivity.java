/*
 * Shows one daily performance report chosen from the "request" and "mode" extras. Student or group
 * mode shows a single report, with the tabs hidden and the student name as subtitle. Any other
 * mode shows the class report, with the class name as subtitle and tabs that switch between
 * personal and group views. Each switch replaces the container with a newly created fragment.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.contract.PlaceholderView;
import com.albevik.BSGrowthViewing.presenter.LessonReportPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.DailyDetailReportFragment;
import com.albevik.BSGrowthViewing.ui.fragment.DailyStudentOrGroupReportFragment;

/**
 * 日常表现报表。没有 mode 时是班级报表：按个人（795）或按小组（884）列出得分；
 * mode 898 是一个学生的报表，473 是一个小组的报表（由班级报表的行打开）。
 */
public class DailyReportActivity extends BaseActivity<PlaceholderView, LessonReportPresenter> implements PlaceholderView {

    /**
     * Matched against the "mode" extra. An absent extra reads as 0, which falls through to the
     * class report.
     */
    public static final int MODE_STUDENT = 898;
    public static final int MODE_GROUP = 473;

    RadioGroup tabGroup;
    DailyReportRequest request;
    int mode;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Every branch of onBundleReady reads request, so callers must always pass it.
            request = (DailyReportRequest) extras.getSerializable("request");
            mode = extras.getInt("mode");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("日常表现");
        tabGroup = findView(R.id.rg_report);
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        if (mode == MODE_STUDENT || mode == MODE_GROUP) {
            tabGroup.setVisibility(View.GONE);
            // Group mode also takes its subtitle from getStudentName.
            setSubtitleText(request.getStudentName());
            // The boolean argument is true only for group mode.
            showReport(DailyStudentOrGroupReportFragment.newInstance(request, mode == MODE_GROUP));
        } else {
            setSubtitleText(request.getClassName());
            showReport(DailyDetailReportFragment.newInstance(request, 795));
        }
    }

    @Override
    protected void initListener() {
        // The listener is set in every mode, but in student or group mode the tabs are hidden and
        // cannot fire it.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 个人 795，小组 884：两页是同一个 Fragment 类，切换时重新创建
                showReport(DailyDetailReportFragment.newInstance(request, checkedId == R.id.rb_group ? 884 : 795));
            }
        });
    }

    private void showReport(Fragment fragment) {
        // The transaction is not added to the back stack, so back closes the screen instead of
        // stepping through earlier tabs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_daily_report, fragment)
                .commit();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onViewClick(View v) {
    }
}
