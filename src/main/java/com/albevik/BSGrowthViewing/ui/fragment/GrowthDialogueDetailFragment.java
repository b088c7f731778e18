/*
 * Shows one student's evaluation of a given comment type for the current term. The arguments give
 * the student and the type, initData puts the student's name in the title, and loadData asks the
 * presenter for the evaluation. showItem then either fills content, author and time, or shows the
 * empty text and tells the callback. Its empty loading callbacks mean no loading popup appears.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.GrowthDialogueRequest;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueBean;
import com.albevik.BSGrowthViewing.contract.ClassView;
import com.albevik.BSGrowthViewing.presenter.GrowthDialoguePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

/**
 * 成长对话详情：一个学生本学期的一条评价（自评或互评）。没有评价时显示"暂无评价"并通知
 * {@link DetailCallback#onEmpty()}。
 */
public class GrowthDialogueDetailFragment extends BaseFragment<ClassView, GrowthDialoguePresenter> implements ClassView {

    TextView titleView;
    TextView contentView;
    TextView authorView;
    TextView timeView;

    private String studentId;
    private String studentName;
    private int commentType;
    DetailCallback callback;

    public GrowthDialogueDetailFragment() {
    }

    public static GrowthDialogueDetailFragment newInstance(String studentId, String studentName, int commentType) {
        GrowthDialogueDetailFragment fragment = new GrowthDialogueDetailFragment();
        Bundle args = new Bundle();
        args.putString("studentId", studentId);
        args.putString("studentName", studentName);
        args.putInt("commentType", commentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave the id and name null and the type 0.
        if (getArguments() != null) {
            studentId = getArguments().getString("studentId");
            studentName = getArguments().getString("studentName");
            commentType = getArguments().getInt("commentType");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_growth_dialogue_detail;
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.tv_title);
        contentView = findView(R.id.tv_content);
        authorView = findView(R.id.tv_author);
        timeView = findView(R.id.tv_time);
    }

    @Override
    protected void initData() {
        titleView.setText(studentName);
    }

    @Override
    protected void loadData() {
        GrowthDialogueRequest request = new GrowthDialogueRequest();
        // The term is read at request time. The request code 102 is passed to the presenter, and
        // showItem does not check it.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setStudentId(studentId);
        request.setCommentType(commentType);
        presenter.loadGrowthDialogueDetail(request, 102);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showItem(int requestCode, Object data) {
        // Assumes the presenter delivers a BaseBean of GrowthDialogueBean; a null bean or blank
        // content counts as no evaluation.
        GrowthDialogueBean dialogue = ((BaseBean<GrowthDialogueBean>) data).getTarget();
        if (dialogue == null || TextUtils.isEmpty(dialogue.getCommentContent())) {
            contentView.setText("暂无评价");
            // Author and time are cleared so text from an earlier result does not remain.
            authorView.setText("");
            timeView.setText("");
            if (callback != null) {
                // Called on every empty result, not only the first.
                callback.onEmpty();
            }
        } else {
            contentView.setText(dialogue.getCommentContent());
            authorView.setText("评价人:" + dialogue.getCreateUserName());
            timeView.setText(DateUtils.formatDateTime(dialogue.getCreateTime()));
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Left empty, which stops BaseFragment's loading hand-off, so neither showing nor closing the
     * popup happens here.
     */
    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    public void setCallback(DetailCallback callback) {
        this.callback = callback;
    }

    public interface DetailCallback {
        /**
         * 该学生还没有这一类评价
         */
        void onEmpty();
    }
}
