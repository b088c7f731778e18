/*
 * Lists the students of the user's class for the current term, lets the teacher open a term or
 * year comment for each, and can generate comments for the class. initData builds the adapter,
 * then loadComments sends two requests sharing one CommentRequest: tag 627 fetches which periods
 * are open and tag 97 fetches the students. onDataChanged routes each tag, enabling the term and
 * year buttons from the 627 result and filling the grid from 97. Tapping either button sends a
 * generate request under tag 994, and the server's message is shown as a toast.
 */
package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.CommentStudentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CommentRequest;
import com.albevik.BSGrowthViewing.bean.response.CommentEnable;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.MessageView;
import com.albevik.BSGrowthViewing.presenter.CommentsManagerPresenter;
import com.albevik.BSGrowthViewing.utils.RecyclerViewHelper;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CommentsManagerActivity extends BaseActivity<MessageView, CommentsManagerPresenter> implements MessageView {

    RecyclerView recyclerView;
    TextView yearText;
    TextView termText;

    private UserBean user;
    private TermBean term;
    private List<CommentStudentBean> students;
    private CommentStudentAdapter adapter;
    private CommentEnable enable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("评语管理");
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        new RecyclerViewHelper
                .Builder(recyclerView)
                .setGridLayout(4, 1)
                .build();
        yearText = (TextView) findView(R.id.tv_comments_year);
        termText = (TextView) findView(R.id.tv_comments_term);
    }
    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentsManagerActivity.this.onBackPressed();
            }
        });
        setOnClick(yearText);
        setOnClick(termText);
        // adapter is only created in initData, so this relies on initData having run before
        // initListener; otherwise the call would throw.
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CommentStudentBean bean = adapter.getItem(position);
                // Students with both comments get a choice dialog, those with one go straight to
                // it, and those with neither get no response to the tap.
                if (bean.isIsTermCommented() && bean.isIsYearCommented()) {
                    showCommentChoice(bean);
                } else if (bean.isIsTermCommented() && !bean.isIsYearCommented()) {
                    openComment(bean, false);
                } else if (!bean.isIsTermCommented() && bean.isIsYearCommented()) {
                    openComment(bean, true);
                }
            }
        });
    }

    private void openComment(CommentStudentBean bean, boolean isYear) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("studentBean", bean);
        bundle.putBoolean("isYear", isYear);
        // Every comment opened from here is sent with commentType 1, the same type used when
        // loading.
        bundle.putInt("commentType", 1);
        openActivity(GrowthDialogueActivity.class, bundle);
    }

    private void showCommentChoice(CommentStudentBean bean) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_dialog_comments, null);
        TextView tv_term = view.findViewById(R.id.tv_term);
        TextView tv_year = view.findViewById(R.id.tv_year);
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择");
        dialog.setView(view);
        final AlertDialog choiceDialog = dialog.create();
        tv_term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the comment page opens so it is not left showing
                // on return.
                choiceDialog.dismiss();
                openComment(bean, false);
            }
        });
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceDialog.dismiss();
                openComment(bean, true);
            }
        });
        choiceDialog.show();
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
        students = new ArrayList<>();
        adapter = new CommentStudentAdapter(students);
        recyclerView.setAdapter(adapter);
        loadComments();
    }

    private void loadComments() {
        CommentRequest request = buildRequest();
        // The same request object, with commentType 1, serves both calls below.
        request.setCommentType(1);
        presenter.loadCommentEnable(request, 627);
        presenter.loadCommentStudent(request, 97);
    }

    /**
     * Holds the school, class and term shared by every request on this page; callers add their own
     * fields afterwards.
     */
    private CommentRequest buildRequest() {
        CommentRequest request = new CommentRequest();
        request.setSchoolId(user.getOrganizationId());
        request.setClassId(user.getClassId());
        request.setTermId(term.getTermId());
        return request;
    }

    @Override
    protected void onViewClick(View v) {
        CommentRequest request = buildRequest();
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        switch (v.getId()) {
            //生成学年评语
            case R.id.tv_comments_year:
                // Year comments use period type 3, and only when the current term's type is 2 and
                // the server allows the current year; otherwise no period type is set before the
                // request below is sent.
                if (term.getTermType() == 2 && enable!=null && enable.isCurrentYear()) {
                    request.setCommentPeriodType(3);
                }
                break;
            //生成学期评语
            case R.id.tv_comments_term:
                // The term button uses the term's own type as the period type when the current
                // term is open.
                if (enable!= null &&enable.isCurrentTerm()) {
                    request.setCommentPeriodType(term.getTermType());
                }
                break;
        }
        presenter.loadCommentGenerate(request, 994);
    }

    @Override
    public void onLoadingStarted() {
        loadingDialog.show(activity);
    }

    @Override
    public void onLoadingEnded() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onDataChanged(int requestCode, Object data) {
        switch (requestCode) {
            case 97:
                BaseBean<List<CommentStudentBean>> studentResult = (BaseBean<List<CommentStudentBean>>) data;
                students = studentResult.getTarget();
                adapter.setData(students);
                break;
            case 627:
                BaseBean<CommentEnable> enableBean = (BaseBean<CommentEnable>) data;
                enable = enableBean.getTarget();
                // A null enable result disables both buttons.
                termText.setEnabled(enable != null && enable.isCurrentTerm());
                yearText.setEnabled(enable != null && enable.isCurrentYear());
                break;
            case 994:
                BaseBean<String> resultBean = (BaseBean<String>) data;
                ToastUtils.show(resultBean.getMessage());
                break;
        }
    }
}
