/*
 * Shows a list of lesson entries for one class and course, and opens DailyManagerActivity for the
 * entry tapped. handleIntent copies the caller's extras into fields. initView sets the title and a
 * linear RecyclerView, and initData builds one label per lesson into a UnitAdapter. The item click
 * listener repackages those same fields together with the chosen label. The CourseTableView
 * callbacks have empty bodies, so presenter results change nothing on screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.UnitAdapter;
import com.albevik.BSGrowthViewing.bean.ScanBean;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.contract.CourseTableView;
import com.albevik.BSGrowthViewing.presenter.CourseTablePrasenter;
import com.albevik.BSGrowthViewing.utils.ChineseNumberUtils;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课时选择界面，用于选择哪个课时
 */
public class EnglishUnitActivity extends BaseActivity<CourseTableView, CourseTablePrasenter> implements CourseTableView {
    RecyclerView recyclerView;
    ScanBean scanBean;
    private boolean master;
    private int evaluationType;
    private String teacherId;
    private String courseId;
    private String courseName;
    private String classId;
    private String className;
    int courseNum;
    int weekDay;
    String attendName;
    int attendCount;
    UnitAdapter unitAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_english_unit;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // Without extras every field keeps its Java default (null, 0, false), so initData then
        // builds an empty list because attendCount is 0.
        if (bundle!=null){
            master=bundle.getBoolean("master");
            evaluationType=bundle.getInt("evaluationType");
            courseName=bundle.getString("courseName");
            courseId=bundle.getString("courseId");
            classId=bundle.getString("classId");
            className=bundle.getString("className");
            teacherId=bundle.getString("teacherId");
            courseNum=bundle.getInt("courseNum");
            weekDay=bundle.getInt("weekDay");
            attendName=bundle.getString("attendName");
            attendCount=bundle.getInt("attendCount");
            // scanBean is optional; when it is null the click handler skips the student extras.
            scanBean = (ScanBean) bundle.getSerializable("scanBean");

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(className + "-" + courseName);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).linearLayout().build();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // unitAdapter is assigned only in initData, so this listener needs initData to have run
        // first.
        unitAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped label is forwarded as "description"; attendName and attendCount are
                // not passed on to the next screen.
                String description=unitAdapter.getItem(position);
                Bundle bundle=new Bundle();
                bundle.putBoolean("master",master);
                bundle.putInt("evaluationType",evaluationType);
                bundle.putString("teacherId",teacherId);
                bundle.putString("courseId",courseId);
                bundle.putString("courseName",courseName);
                bundle.putString("classId",classId);
                bundle.putString("className",className);
                bundle.putString("description",description);
                bundle.putInt("courseNum",courseNum);
                bundle.putInt("weekDay",weekDay);

                // Only a scan launch carries student identity; without scanBean the next screen
                // receives no isScan, studentId or studentName keys.
                if (scanBean!=null){
                    bundle.putBoolean("isScan", scanBean.isScan());
                    bundle.putString("studentId", scanBean.getStudentId());
                    bundle.putString("studentName", scanBean.getStudentName());
                }

                openActivity(DailyManagerActivity.class,bundle);

            }
        });
    }

    @Override
    protected void initData() {
        List<String> units = new ArrayList<>();
        // Labels are numbered from one: with attendCount 3 the list holds toChinese(1),
        // toChinese(2) and toChinese(3), each followed by attendName. A zero or negative count
        // leaves the list empty.
        for (int i = 0; i < attendCount; i++) {
            units.add(ChineseNumberUtils.toChinese(i + 1) + attendName);
        }
        // The adapter holds this list, and getItem in the click handler returns these labels by
        // position.
        unitAdapter = new UnitAdapter(units);
        recyclerView.setAdapter(unitAdapter);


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
    public void showError(String error) {

    }

    /**
     * Required by CourseTableView; nothing on this screen reacts to course-table data.
     */
    @Override
    public void showCourseTable(List<String> minTimes, List<String> days, List<List<CourseTableBean>> courseTableBeanList) {

    }
}
