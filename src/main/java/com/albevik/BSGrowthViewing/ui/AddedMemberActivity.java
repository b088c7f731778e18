/*
 * Hosts one fragment, chosen by the memberType extra: 3 adds an AddedGroupFragment, 1 an
 * AddedMemberFragment and 628 a GroupMemberFragment built from the group passed in the extras; any
 * other value leaves the container empty. The toolbar shows the title extra, its back button goes
 * back, and the presenter callbacks have empty bodies.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.contract.ProgressPositionView;
import com.albevik.BSGrowthViewing.presenter.AddedMemberPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.AddedGroupFragment;
import com.albevik.BSGrowthViewing.ui.fragment.AddedMemberFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GroupMemberFragment;

/**
 * 添加人员
 */
public class AddedMemberActivity extends BaseActivity<ProgressPositionView, AddedMemberPresenter> implements ProgressPositionView {
    AddedMemberFragment memberFragment;
    AddedGroupFragment groupFragment;
    GroupMemberFragment groupMemberFragment;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras, every field keeps its default, so memberType is 0 and no fragment is
        // added.
        if(bundle!=null){
            // A missing memberType key also reads as 0.
            memberType=bundle.getInt("memberType");
            title=bundle.getString("title");
            // Used only in case 628.
            group = (EvaluationMember) bundle.getSerializable("group");
        }
    }

    int memberType;
    String title;
    EvaluationMember group;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_added_member;
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // Reads the memberType set in handleIntent, so the intent must already be handled when
        // this runs.
        switch (memberType){
            case 3:
                groupFragment=AddedGroupFragment.newInstance();
                addFragment(R.id.container_added,groupFragment,true);
                break;
            case 1:
                memberFragment=AddedMemberFragment.newInstance();
                addFragment(R.id.container_added,memberFragment,true);
                break;
            case 628:
                groupMemberFragment= GroupMemberFragment.newInstance(group);
                addFragment(R.id.container_added,groupMemberFragment,true);
                break;
                default:
                    break;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        setTitle(title);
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

    }

    @Override
    protected void onViewClick(View v) {

    }


    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResult(Object target, int requestCode) {

    }
}
