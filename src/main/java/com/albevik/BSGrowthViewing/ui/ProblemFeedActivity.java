package com.albevik.BSGrowthViewing.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.request.ProblemFeedBean;
import com.albevik.BSGrowthViewing.bean.request.ProblemRequest;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatusView;
import com.albevik.BSGrowthViewing.presenter.ProblemFeedPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.litepal.crud.DataSupport;

/**
 * 意见与反馈：填写标题和问题描述后提交给服务器。由“我的”页的“意见与反馈”打开。
 */
public class ProblemFeedActivity extends BaseActivity<GrowthStatusView, ProblemFeedPresenter> implements GrowthStatusView {

    private EditText titleEdit;
    private EditText contentEdit;
    private Button submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem_feed;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("意见与反馈");
        titleEdit = findView(R.id.et_title);
        contentEdit = findView(R.id.et_content);
        submitButton = findView(R.id.btn_submit);
    }

    @Override
    protected void initListener() {
        setOnClick(submitButton);
    }

    @Override
    protected void onViewClick(View view) {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请填写问题描述!");
            return;
        }
        UserBean user = DataSupport.findLast(UserBean.class);
        ProblemFeedBean problem = new ProblemFeedBean();
        problem.setTitle(titleEdit.getText().toString().trim());
        problem.setDescription(content);
        problem.setCreateUserId(user.getUserId());
        problem.setCreateUserName(user.getTrueName());
        problem.setUserType(user.getUserType());
        problem.setCreateTime(DateUtils.getCurrentDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
        ProblemRequest request = new ProblemRequest();
        request.setProblemFeedbackInfo(problem);
        request.setAttachmentList(new ArrayList<Attachment>());
        presenter.commitProblem(request);
    }

    @Override
    public void onSuccess(Object t) {
        BaseBean bean = (BaseBean) t;
        if (bean.getCode() == 0) {
            ToastUtils.show("提交成功!");
            finish();
        } else {
            ToastUtils.show(bean.getMessage());
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }
}
