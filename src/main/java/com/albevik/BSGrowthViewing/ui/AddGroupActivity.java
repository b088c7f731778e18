/*
 * Collects a group name and builds a ClubDetailRequest from it, the activity id passed in, the
 * last stored user and the current term, then sends it through AddGroupPresenter. The reply comes
 * back in showData as a raw BaseBean. Code 0 closes the screen with RESULT_OK, and any other code
 * shows the server's message.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.VoteContract;
import com.albevik.BSGrowthViewing.presenter.AddGroupPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import org.litepal.crud.DataSupport;

/**
 * 添加社团小组：输入小组名称后提交，成功时返回 RESULT_OK（ClubDetailActivity 以请求码 1002 打开，收到后刷新小组列表）。
 * 启动参数：ActivityId（社团活动 id）
 */
public class AddGroupActivity extends BaseActivity<VoteContract.VoteView, AddGroupPresenter> implements VoteContract.VoteView {

    private EditText nameEdit;
    private Button commitButton;
    private String activityId;
    private UserBean user;
    private TermBean term;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // If there are no extras, activityId stays null; a bundle without the key gives an
            // empty string. Either value goes into the request as is.
            activityId = extras.getString("ActivityId", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle("添加小组");
        nameEdit = findView(R.id.et_name);
        commitButton = findView(R.id.btn_commit);
    }

    @Override
    protected void initData() {
        // findLast takes the most recently saved UserBean row. The school id, creator id and
        // creator name in the request all come from it.
        user = DataSupport.findLast(UserBean.class);
        term = TermManager.getInstance().getCurrentTerm();
    }

    @Override
    protected void initListener() {
        setOnClick(commitButton);
    }

    @Override
    protected void onViewClick(View view) {
        // The name is trimmed first, so input made only of spaces counts as empty and is rejected.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入小组名称");
            return;
        }
        hideKeyboard();
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityId(activityId);
        request.setGraoupName(name);
        request.setSchoolId(user.getOrganizationId());
        request.setTermId(term.getTermId());
        request.setCreateUserId(user.getUserId());
        request.setCreateUserName(user.getTrueName());
        presenter.addGroup(request);
    }

    @Override
    public void showData(Object res) {
        BaseBean result = (BaseBean) res;
        if (result.getCode() == 0) {
            ToastUtils.show("添加成功");
            // The intent this screen was started with is passed back as the result data, so the
            // caller gets its own extras back, including ActivityId.
            setResult(RESULT_OK, getIntent());
            finish();
        } else {
            ToastUtils.show(result.getMessage());
        }
    }

    @Override
    public void showError(String msg) {
        // 服务端的错误信息已由 BaseRequestCallback 提示
    }
}
