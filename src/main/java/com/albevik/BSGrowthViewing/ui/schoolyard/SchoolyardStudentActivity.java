/*
 * Lists the school's students and their schoolyard activity scores in a four-column grid, filled
 * by the presenter through onSuccess. Tapping a student opens the evaluation screen with that
 * student's id, name and class id. The bottom buttons open the revoke list or the records report.
 * The code needs handleIntent to run before initView, which shows the title, and initData to run
 * before initListener, which attaches the click listener to the adapter. Only evaluation and
 * revoke are opened for a result, so only returning from those screens can trigger a reload.
 */
package com.albevik.BSGrowthViewing.ui.schoolyard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SchoolyardStudentAdapter;
import com.albevik.BSGrowthViewing.bean.response.SchoolyardStudentBean;
import com.albevik.BSGrowthViewing.contract.SchoolyardHost;
import com.albevik.BSGrowthViewing.presenter.SchoolyardStudentsPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园活动：本学期全校学生及其校园活动得分。点学生进入评价（SchoolyardEvaluateActivity），
 * 底部可查看报表（SchoolyardRecordsActivity）或撤销自己的评价（SchoolyardRevokeListActivity）；
 * 评价或撤销返回 RESULT_OK 后重新加载得分。
 * 启动参数：title（首页或校务办公的功能名）
 */
public class SchoolyardStudentActivity extends BaseActivity<SchoolyardHost.SchoolyardStudentView, SchoolyardStudentsPresenter> implements SchoolyardHost.SchoolyardStudentView {

    /**
     * Request codes tell onActivityResult which child screen finished; only these two codes can
     * cause a reload.
     */
    private static final int REQUEST_EVALUATE = 1;
    private static final int REQUEST_REVOKE = 2;

    private RecyclerView recyclerView;
    private RadioButton revokeButton;
    private RadioButton reportButton;
    private SchoolyardStudentAdapter adapter;
    private List<SchoolyardStudentBean> students;
    private String title;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        // The default title is used when the intent carries no extras at all, and also when the
        // extras lack a "title" key.
        title = extras == null ? "校园活动" : extras.getString("title", "校园活动");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schoolyard_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        revokeButton = findView(R.id.rb_cancle);
        reportButton = findView(R.id.rb_report);
        presenter.setParentView(loadingDialog, rootView);
    }

    @Override
    protected void initData() {
        // The adapter starts on this empty list, and the presenter's result later replaces it in
        // onSuccess.
        students = new ArrayList<>();
        adapter = new SchoolyardStudentAdapter(students);
        recyclerView.setAdapter(adapter);
        presenter.loadSchoolyardStudents();
    }

    @Override
    protected void initListener() {
        setOnClick(revokeButton);
        setOnClick(reportButton);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes students, which onSuccess keeps as the same list handed to
                // the adapter, so the tapped cell and the bean match.
                SchoolyardStudentBean student = students.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("studentId", student.getStudentId());
                bundle.putString("studentName", student.getStudentName());
                bundle.putString("classId", student.getSchoolOrganizationId());
                openActivityForResult(SchoolyardEvaluateActivity.class, bundle, REQUEST_EVALUATE);
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_cancle:
                openActivityForResult(SchoolyardRevokeListActivity.class, new Bundle(), REQUEST_REVOKE);
                break;
            case R.id.rb_report:
                openActivity(SchoolyardRecordsActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(List<SchoolyardStudentBean> beanList) {
        // A null response becomes an empty list, so setData and later get(position) calls never
        // see null.
        students = beanList == null ? new ArrayList<SchoolyardStudentBean>() : beanList;
        adapter.setData(students);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, so scores are only reloaded after
        // a confirmed evaluation or revoke.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_EVALUATE || requestCode == REQUEST_REVOKE)) {
            presenter.loadSchoolyardStudents();
        }
    }
}
