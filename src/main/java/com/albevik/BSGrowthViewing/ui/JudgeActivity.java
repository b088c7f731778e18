/*
 * Lists the students applying to join the activity given by the "activityId" extra and lets the
 * teacher approve or refuse each one. Loading and auditing both go through the presenter with an
 * int tag, 1 for the list and 2 for an audit, and onResult branches on that tag. The user and the
 * current term are read once in initData and reused by every request. A successful audit reloads
 * the list, and the list request asks only for status 1.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectPeoplAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.CommentContract;
import com.albevik.BSGrowthViewing.presenter.JudgePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.litepal.crud.DataSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核申请加入社团的成员：列出待审核（MemberStatus 1）的学生，点一名学生选择同意（2）或拒绝（3）。
 * 启动参数：activityId（ClubDetailActivity 的审核按钮）
 */
public class JudgeActivity extends BaseActivity<CommentContract.CommentView, JudgePresenter> implements CommentContract.CommentView {

    /** 待审核 */
    private static final int STATUS_APPLYING = 1;
    /** 审核通过，成为成员 */
    private static final int STATUS_PASSED = 2;
    /** 审核未通过 */
    private static final int STATUS_REFUSED = 3;

    private RecyclerView recyclerView;
    private SelectPeoplAdapter adapter;
    /**
     * onResult replaces this field and the adapter data together. That keeps click positions
     * matching the applicants on screen.
     */
    private List<ClubDetailBean> applicants;
    /**
     * Defaults to "" when the extra is missing, but stays null when there are no extras at all.
     */
    private String activityId;
    private UserBean user;
    private TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            activityId = extras.getString("activityId", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_judge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("成员审核");
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        // loadApplicants and audit both depend on user and term, so they must be set before the
        // first load below.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        applicants = new ArrayList<>();
        adapter = new SelectPeoplAdapter(applicants);
        recyclerView.setAdapter(adapter);
        loadApplicants();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the field, not the list given to the adapter constructor, so that after
                // reloads the position still points at the shown applicant.
                showAuditDialog(applicants.get(position));
            }
        });
    }

    private void loadApplicants() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityId(activityId);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setMemberStatus(STATUS_APPLYING);
        // Tag 1 routes the result to the list branch of onResult.
        presenter.getPeopleScore(request, 1);
    }

    private void showAuditDialog(final ClubDetailBean applicant) {
        new AlertDialog.Builder(this)
                .setTitle("审核")
                .setMessage("是否同意" + applicant.getStudentName() + "加入?")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Approve sends status 2. Closing the dialog any other way sends nothing.
                        audit(applicant, STATUS_PASSED);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Refuse sends status 3.
                        audit(applicant, STATUS_REFUSED);
                    }
                })
                .show();
    }

    /**
     * Identifies the membership record by its id and stamps the stored user as the auditor. The
     * result comes back under tag 2.
     */
    private void audit(ClubDetailBean applicant, int status) {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setId(applicant.getId());
        request.setActivityId(activityId);
        request.setMemberStatus(status);
        request.setAuditorId(user.getUserId());
        request.setAuditorName(user.getTrueName());
        presenter.auditMember(request, 2);
    }

    @Override
    public void onResult(Object data, int position) {
        BaseBean result = (BaseBean) data;
        if (position == 1) {
            applicants = (List<ClubDetailBean>) result.getTarget();
            if (applicants == null) {
                applicants = new ArrayList<>();
            }
            adapter.setData(applicants);
            if (applicants.isEmpty()) {
                ToastUtils.show("暂无待审核的成员");
            }
        } else if (position == 2) {
            // Code 0 means success. Reloading then shows only the students still at status 1.
            if (result.getCode() == 0) {
                ToastUtils.show("审核成功");
                loadApplicants();
            } else {
                // On any other code, the server's message is shown.
                ToastUtils.show(result.getMessage());
            }
        }
    }

    @Override
    public void showError(String msg) {
        // 服务端的错误信息已由 BaseRequestCallback 提示
    }
}
