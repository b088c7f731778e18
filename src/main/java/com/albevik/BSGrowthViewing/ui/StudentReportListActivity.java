package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.StudentReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.MemberRequest;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthFilterView;
import com.albevik.BSGrowthViewing.presenter.StudentReportListPresenter;
import com.albevik.BSGrowthViewing.ui.growthReport.StudentGrowthActivity;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生报表：本班学生名单，点一个学生打开他的成长报告。
 */
public class StudentReportListActivity extends BaseActivity<GrowthFilterView, StudentReportListPresenter> implements GrowthFilterView {

    static final int STUDENTS = 2;

    RecyclerView recyclerView;
    StudentReportAdapter adapter;

    String title;
    private UserBean user;
    private TermBean term;
    List<MemberBean> students;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        title = extras == null ? null : extras.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_report_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title == null ? "学生报表" : title);
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView)
                .addItemDecoration(new DiyDecoration(this))
                .build();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        setSubtitleText(user.getClazzName());
        students = new ArrayList<>();
        adapter = new StudentReportAdapter(students);
        recyclerView.setAdapter(adapter);
        MemberRequest request = new MemberRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        presenter.loadStudents(request, STUDENTS);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MemberBean student = adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentId", student.getMemberId());
                bundle.putString("studentName", student.getMemberName());
                bundle.putString("classId", user.getClassId());
                bundle.putString("className", user.getClazzName());
                bundle.putString("headUrl", student.getPhotoUrl());
                openActivity(StudentGrowthActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onPositionData(int position, Object data) {
        students = (List<MemberBean>) ((BaseBean) data).getTarget();
        adapter.setData(students);
    }
}
