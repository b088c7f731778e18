/*
 * Shows one of two teacher reports, chosen by the intent's type extra. For the composite type the
 * list is hidden and a TeacherCompoiseReportFragment fills the container. For any other type the
 * activity builds a request from the last stored user and the current term, asks the presenter for
 * that teacher's report, and turns the returned bean into list rows in onPositionData. Summary
 * figures and pending activity audits share one row type, ActivityAuditBean, so a single
 * TeacherReportAdapter can show both.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.TeacherReportAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.TeacherReportRequest;
import com.albevik.BSGrowthViewing.bean.response.ActivityAuditBean;
import com.albevik.BSGrowthViewing.bean.response.TeacherReportBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthTagPositionView;
import com.albevik.BSGrowthViewing.presenter.TeacherReportPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.TeacherCompoiseReportFragment;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师报告。type 314 是按年级的班级综合报告；其他（49）是当前教师本学期的评价报告：
 * 各项统计一行一项，后面是待审核的活动。
 */
public class TeacherReportActivity extends BaseActivity<GrowthTagPositionView, TeacherReportPresenter> implements GrowthTagPositionView {

    /**
     * Type value that switches the screen to the composite report; every other value, including
     * the 0 that getInt returns when the key is absent, loads the per-teacher report.
     */
    public static final int TYPE_COMPOISE = 314;

    RecyclerView recyclerView;
    TeacherReportAdapter adapter;
    List<ActivityAuditBean> items;
    /**
     * Read once in handleIntent, then consulted by initView, initData and onBundleReady to pick
     * the title, the request and the fragment.
     */
    int type;
    private UserBean user;
    private TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            type = extras.getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_report;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(type == TYPE_COMPOISE ? "综合报告" : "教师报告");
        recyclerView = findView(R.id.recyclerView);
        new RecyclerViewHelper.Builder(recyclerView).build();
    }

    @Override
    protected void initData() {
        // Reads the last saved UserBean; the per-teacher branch below dereferences it, so a user
        // must already be stored.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        items = new ArrayList<>();
        adapter = new TeacherReportAdapter(items);
        recyclerView.setAdapter(adapter);
        // Only the per-teacher report is requested here; the composite report is left to the
        // fragment added in onBundleReady.
        if (type != TYPE_COMPOISE) {
            setSubtitleText(user.getTrueName());
            TeacherReportRequest request = new TeacherReportRequest();
            request.setSchoolId(user.getOrganizationId());
            request.setTermId(term.getTermId());
            request.setTeacherId(user.getUserId());
            request.setClassId(user.getClassId());
            // The type is passed along with the request, and the result arrives in onPositionData.
            presenter.loadReportForTeacher(request, type);
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        if (type == TYPE_COMPOISE) {
            // Hides the list so only the fragment container shows the composite report.
            recyclerView.setVisibility(View.GONE);
            replaceFragment(R.id.container_teacher_report, TeacherCompoiseReportFragment.newInstance(null, null), false);
        }
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onPositionData(int position, Object data) {
        // The position argument is ignored. The payload is expected to be a BaseBean whose target
        // is a TeacherReportBean, and a null target leaves the list empty.
        TeacherReportBean report = (TeacherReportBean) ((BaseBean) data).getTarget();
        items = new ArrayList<>();
        if (report != null) {
            items.add(item("本学期点评", report.getEvaluationCount(), report.getEvaluationRemark()));
            items.add(item("未点评的学生", report.getNoEvaluationCount(), ""));
            items.add(item("点评过的学生", report.getStudentByEvaluationCount(), report.getStudentByEvaluationRemark()));
            // The moral score is cast to int to fit the count field, which drops the fraction:
            // 87.6 becomes 87.
            items.add(item("德育评价得分", (int) report.getMoralByEvaluationScore(), ""));
            items.add(item("日常管理点评", report.getProprietyByEvaluationCount(), ""));
            items.add(item("待审核的获奖", report.getAwardAuditCount(), ""));
            // Audit rows from the server follow the six fixed summary rows; a null list adds
            // nothing.
            if (report.getSchoolActivityAuditCountList() != null) {
                items.addAll(report.getSchoolActivityAuditCountList());
            }
        }
        adapter.setData(items);
    }

    /**
     * 一项统计（没有 Id，只显示名称、次数和评语）
     */
    private ActivityAuditBean item(String name, int count, String remark) {
        ActivityAuditBean bean = new ActivityAuditBean();
        bean.setName(name);
        bean.setCount(count);
        bean.setRemark(remark);
        return bean;
    }
}
