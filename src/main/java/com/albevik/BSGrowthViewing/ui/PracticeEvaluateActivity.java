/*
 * Collects a star rating, comment text and up to five photos for the members carried in the "data"
 * extra, and submits them as one evaluation. The activity, class and type values come from the
 * intent, while the user and term are read in initData, and submit needs all of them to build its
 * request. The commit button checks the rating and the text, then asks through a dialog before
 * continuing while photos are still uploading, and then calls submit. On success onResult returns
 * RESULT_OK with the launching intent and closes the screen.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alnora.baselibrary.utils.KeyboardUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.NonClubEvaluateRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.SignInContract;
import com.albevik.BSGrowthViewing.presenter.EvaluatePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.UpLoadRecyclerView;

import org.litepal.crud.DataSupport;

/**
 * 实践活动评价：扫码得到的学生（"data" 中的成员）在该活动中的评分、评语和图片，提交成功后返回 RESULT_OK
 */
public class PracticeEvaluateActivity extends BaseActivity<SignInContract.SignInView, EvaluatePresenter> implements SignInContract.SignInView {

    /**
     * Passed to the presenter and checked in onResult; replies carrying any other code are
     * ignored.
     */
    private static final int CODE_SUBMIT = 531;

    /**
     * Only its member list is used; submit builds a fresh request around it.
     */
    NonClubEvaluateRequest memberRequest;
    String activityId;
    String classId;
    String className;
    int activityType;
    String evaluateTitle;

    UserBean user;
    TermBean term;
    RatingBar ratingBar;
    EditText contentEdit;
    Button commitButton;
    UpLoadRecyclerView uploadView;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            memberRequest = (NonClubEvaluateRequest) bundle.getSerializable("data");
            activityId = bundle.getString("activityId");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            activityType = bundle.getInt("activityType");
            // The title is 评价 when the key is missing from the bundle.
            evaluateTitle = bundle.getString("evaluateTitle", "评价");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(evaluateTitle);
        uploadView = (UpLoadRecyclerView) findView(R.id.uploadview);
        uploadView.init(this);
        // Limits the picker to five photos.
        uploadView.setMaxPhotos(5);
        contentEdit = (EditText) findView(R.id.et_info);
        ratingBar = (RatingBar) findView(R.id.rb);
        commitButton = (Button) findView(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void initListener() {
        setOnClick(commitButton);
    }

    @Override
    protected void onViewClick(View view) {
        if (view.getId() == R.id.btn_commit) {
            // The keyboard is hidden before any validation toast appears.
            KeyboardUtils.hideSoftInput(this);
            // Zero stars counts as no rating.
            if (ratingBar.getRating() == 0) {
                ToastUtils.show("请选择评分!");
            } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtils.show("请输入评价内容!");
            } else if (uploadView.isUploading()) {
                // While photos are still uploading, submit runs only if the user confirms in the
                // dialog.
                uploadView.showUploadingDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit();
                    }
                });
            } else {
                submit();
            }
        }
    }

    private void submit() {
        NonClubEvaluateRequest request = new NonClubEvaluateRequest();
        request.setMemberList(memberRequest.getMemberList());
        // Member type, data source type, collect type and verify status are fixed values sent as
        // they are.
        request.setMemberType(1);
        request.setSchoolOrganizationId(classId);
        request.setSchoolOrganizationName(className);
        request.setActivityId(activityId);
        request.setActivityType(activityType);
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        request.setTermId(term.getTermId());
        request.setSchoolId(user.getOrganizationId());
        request.setDataSourcesType(1);
        request.setCollectType(1);
        // A multi-school type of 0 is sent as 1; any other value passes through unchanged.
        request.setMultiSchoolType(user.getMultiSchoolType() == 0 ? 1 : user.getMultiSchoolType());
        request.setVerifyStatus(2);
        // The cast truncates the rating to whole stars, so 3.5 becomes 3.
        request.setScore((int) ratingBar.getRating());
        request.setEvluationContent(contentEdit.getText().toString());
        request.setAttachmentList(uploadView.getAttachments());
        presenter.addNonClubEvaluate(request, CODE_SUBMIT);
    }

    @Override
    public void onResult(Object data, int code) {
        if (code == CODE_SUBMIT) {
            BaseBean bean = (BaseBean) data;
            // Code 0 shows the success toast and closes; any other code shows the server message
            // and keeps the form for another try.
            if (bean.getCode() == 0) {
                ToastUtils.show("评价成功");
                // Sends the launching intent back with RESULT_OK before the screen closes.
                setResult(RESULT_OK, getIntent());
                onBackPressed();
            } else {
                ToastUtils.show(bean.getMessage());
            }
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }
}
