/*
 * Shows a student's physical fitness report for one term. The student, class and term come in as
 * extras. initData sends a single report request, taking the school from the last stored user.
 * onResult then fills the score line and the per-measure list, and shows a message instead of a
 * score when the report is empty or missing.
 */
package com.albevik.BSGrowthViewing.ui.growthReport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SoundInBodyAndMindReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthReportRequest;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportBean;
import com.albevik.BSGrowthViewing.bean.response.SoundMindReportRoot;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthCommentPositionView;
import com.albevik.BSGrowthViewing.presenter.StudentGrowthPresenter;
import com.albevik.BSGrowthViewing.ui.BaseActivity;
import com.albevik.BSGrowthViewing.widget.DiyDecoration;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 体质健康报告：最近一次测试的总分、等级和每个指标的结论。
 */
public class SoundInBodyAndMindReportActivity extends BaseActivity<GrowthCommentPositionView, StudentGrowthPresenter>
        implements GrowthCommentPositionView {

    TextView nameText;
    TextView scoreText;
    RecyclerView recyclerView;
    SoundInBodyAndMindReportAdapter adapter;

    private String studentId;
    private String studentName;
    private String classId;
    private String termId;
    private String termName;
    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
            classId = bundle.getString("classId");
            termId = bundle.getString("termId");
            // termName is only shown as the subtitle; the request uses termId.
            termName = bundle.getString("termName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound_in_body_and_mind_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("体质健康报告");
        setSubtitleText(termName);
        initToolbar();
        nameText = findView(R.id.tv_name);
        scoreText = findView(R.id.tv_score);
        // The name comes straight from the extras, so it shows before the report loads.
        nameText.setText(studentName);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DiyDecoration(this));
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
        user = DataSupport.findLast(UserBean.class);
        // The adapter starts empty and is filled only by a non-empty report.
        adapter = new SoundInBodyAndMindReportAdapter(new ArrayList<SoundMindReportBean>());
        recyclerView.setAdapter(adapter);
        GrowthReportRequest request = new GrowthReportRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(classId);
        request.setTermId(termId);
        request.setStudentId(studentId);
        // Only one request is made, so onResult does not check the request code.
        presenter.soundMindReport(request);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onResult(Object data, int requestCode) {
        // The raw data is cast to a report wrapper without a type check.
        SoundMindReportRoot root = ((BaseBean<SoundMindReportRoot>) data).getTarget();
        // A missing root, a missing list and an empty list are treated alike: the no-data message
        // shows and the list stays empty, even if a total score is present.
        if (root == null || root.getReportList() == null || root.getReportList().isEmpty()) {
            scoreText.setText("暂无体质测试数据");
            return;
        }
        // For example, a total of 85 with level name 良好 shows 综合得分:85分(良好); both values are
        // printed as returned.
        scoreText.setText("综合得分:" + root.getTotalScore() + "分(" + root.getLevelName() + ")");
        adapter.setData(root.getReportList());
    }

    @Override
    public void onLoadingStarted() {
        // The shared loading dialog is shown here and dismissed in onLoadingEnded, around the
        // presenter's request.
        loadingDialog.show(context);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {

    }
}
