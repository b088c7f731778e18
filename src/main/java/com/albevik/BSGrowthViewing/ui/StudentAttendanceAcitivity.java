/*
 * Hosts the student attendance screen in a single container. When the bundle is ready the
 * attendance fragment is placed there, and the report menu item swaps in the report fragment,
 * hides itself and changes the title. onFragmentPopped undoes both steps, showing the item again
 * and restoring the dated title kept in the title field.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.utils.DateUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.contract.GrowthAttachPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentAttendancePresenter;
import com.albevik.BSGrowthViewing.ui.fragment.StudentAttendanceFragment;
import com.albevik.BSGrowthViewing.ui.fragment.StudentAttendanceReportFragment;

import java.text.SimpleDateFormat;

public class StudentAttendanceAcitivity extends BaseActivity<GrowthAttachPositionView,StudentAttendancePresenter>
implements GrowthAttachPositionView{
    /**
     * The title is built once, when the activity is created, so its date is the day the screen
     * opened, written as yyyy-MM-dd after a tab.
     */
    String title=  "考勤\t"+ DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd"));
    StudentAttendanceFragment attendanceFragment;
    StudentAttendanceReportFragment reportFragment;
    MenuItem reportMenuItem;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_attendance_acitivity;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // The attendance fragment goes into container_attendance first, and the report fragment
        // later replaces it in the same container.
        attendanceFragment=StudentAttendanceFragment.newInstance();
        replaceFragment(R.id.container_attendance,attendanceFragment,true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_report,menu);
        // Kept so onFragmentPopped can show the item again after it was hidden.
        reportMenuItem = menu.findItem(R.id.menu_report);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Any selected item opens the report. The report fragment is created on first use, and the
     * same instance is reused on later selections.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (reportFragment == null) {
            reportFragment = StudentAttendanceReportFragment.newInstance();
        }
        replaceFragment(R.id.container_attendance, reportFragment, true);
        setTitle("考勤报表");
        // The item is hidden while the report is shown so it cannot be pushed a second time;
        // onFragmentPopped makes it visible again.
        item.setVisible(false);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositionData(int position, Object target) {

    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // This depends on reportMenuItem having been set in onCreateOptionsMenu.
        reportMenuItem.setVisible(true);
        setTitle(title);
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
