/*
 * Entry menu with three links. Self-evaluation and peer evaluation both open
 * GrowthDialogueActivity with different commentType values, and comments management opens
 * CommentsManagerActivity. The title comes from the "title" extra. The third link's visibility is
 * set in initData from the stored user's type, which needs the view that initView has already
 * found.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.UserBean;

import org.litepal.crud.DataSupport;

/**
 * 成长对话 / 评语管理入口：学生自评、学生互评，教师另有评语管理
 */
public class EvaluationManagementActivity extends BaseActivity {

    String title;
    UserBean user;
    View selfView;
    View peerView;
    View commentsView;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluation_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // A missing or empty title falls back to 成长对话.
        setTitle(TextUtils.isEmpty(title) ? "成长对话" : title);
        selfView = findView(R.id.tv_self_evaluation);
        peerView = findView(R.id.tv_peer_evaluation);
        commentsView = findView(R.id.tv_comments_manager);
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // 评语管理只对教师（1）和管理员（4）开放
        commentsView.setVisibility(user.getUserType() == 1 || user.getUserType() == 4 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        setOnClick(selfView);
        setOnClick(peerView);
        setOnClick(commentsView);
    }

    @Override
    protected void onViewClick(View view) {
        // Each click builds a fresh bundle with the comment type: 4 for self-evaluation and 2 for
        // peer evaluation. The comments-management link opens without any extras.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_self_evaluation:
                bundle.putInt("commentType", 4);
                openActivity(GrowthDialogueActivity.class, bundle);
                break;
            case R.id.tv_peer_evaluation:
                bundle.putInt("commentType", 2);
                openActivity(GrowthDialogueActivity.class, bundle);
                break;
            case R.id.tv_comments_manager:
                openActivity(CommentsManagerActivity.class);
                break;
        }
    }
}
