/*
 * Flattens the grade lists of all saved organizations and shows the grade names as single-select
 * chips in a FlexLayout. Selecting a chip fills the RecyclerView with that grade's classes.
 * Tapping a class opens StudentCompoiseRankActivity with its id and name. The class adapter is
 * created in initData and only gets its click listener in initListener, which depends on
 * BaseActivity calling those hooks in that order.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ComprehensiveFlexAdapter;
import com.albevik.BSGrowthViewing.adapter.ComprehensiveReportClassAdapter;
import com.albevik.BSGrowthViewing.bean.ClassBean;
import com.albevik.BSGrowthViewing.bean.GradeBean;
import com.albevik.BSGrowthViewing.bean.Organization;
import com.albevik.BSGrowthViewing.contract.PlaceholderView;
import com.albevik.BSGrowthViewing.presenter.LessonReportPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;
import com.albevik.BSGrowthViewing.widget.flexbox.FlexLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生综合报告：先选年级、再选班级，打开该班的个人综合榜（StudentCompoiseRankActivity 的班级模式）。
 * 年级和班级取自登录时保存的组织机构。
 */
public class ComprehensiveReportStudentClassActivity extends BaseActivity<PlaceholderView, LessonReportPresenter> implements PlaceholderView {

    /**
     * Package-private fields. grades holds every organization's grades in list order, and classes
     * holds the currently shown grade's classes.
     */
    FlexLayout gradeLayout;
    RecyclerView recyclerView;
    ComprehensiveReportClassAdapter classAdapter;
    List<GradeBean> grades;
    List<ClassBean> classes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comprehensive_report_student_class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("学生综合报告");
        gradeLayout = findView(R.id.flex_grade);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        grades = new ArrayList<>();
        List<Organization> organizations = Organization.getOranizations();
        // There may be no saved organizations, or some may have no grade list. Both cases leave
        // grades short or empty instead of failing.
        if (organizations != null) {
            for (Organization organization : organizations) {
                if (organization.getGradeList() != null) {
                    grades.addAll(organization.getGradeList());
                }
            }
        }
        classes = new ArrayList<>();
        // The adapter starts with an empty list until a grade is selected.
        classAdapter = new ComprehensiveReportClassAdapter(classes);
        recyclerView.setAdapter(classAdapter);

        // Chip labels are built in the same order as grades, but selection is later matched by
        // name, not by index.
        List<String> gradeNames = new ArrayList<>();
        for (GradeBean grade : grades) {
            gradeNames.add(grade.getGradeName());
        }
        ComprehensiveFlexAdapter gradeAdapter = new ComprehensiveFlexAdapter(gradeNames);
        gradeAdapter.setOnItemSelectListener(new ComprehensiveFlexAdapter.ComprehensiveSelectListener() {
            @Override
            public void onItemSelected(String name) {
                showClasses(name);
            }

            @Override
            public void onItemDeselected(String name) {
            }
        });
        // The chips use single-select mode with index 0 as the default; with no grades there is no
        // chip at all.
        gradeLayout.setMulitType(FlexLayout.SINGLE);
        gradeLayout.setDefauleSelect(0);
        gradeLayout.setAdapter(gradeAdapter);
    }

    /**
     * 列出所选年级的班级
     */
    private void showClasses(String gradeName) {
        // Grades are matched by name, so if two organizations both have a grade with the same
        // name, the first one in list order wins.
        for (GradeBean grade : grades) {
            if (grade.getGradeName().equals(gradeName)) {
                // A grade without classes shows an empty list instead of passing null to the
                // adapter.
                classes = grade.getClassList() == null ? new ArrayList<ClassBean>() : grade.getClassList();
                // When no grade matches the name, the list shown stays unchanged.
                classAdapter.setData(classes);
                return;
            }
        }
    }

    @Override
    protected void initListener() {
        classAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ClassBean clazz = classAdapter.getItem(position);
                Bundle bundle = new Bundle();
                // The class name is sent both as className and as the rank screen's title.
                bundle.putString("classId", clazz.getClassId());
                bundle.putString("className", clazz.getClazzname());
                bundle.putString("title", clazz.getClazzname());
                openActivity(StudentCompoiseRankActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
    }
}
