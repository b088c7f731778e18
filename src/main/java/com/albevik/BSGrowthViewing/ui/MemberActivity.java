/*
 * Reads picker options from the launching intent and hosts one of three member-selection fragments
 * in a single container. The fragment and the toolbar title are both chosen by memberType, so they
 * reflect the intent only if handleIntent has run before onBundleReady and initView. The student
 * fragment receives the mode, activity, student type, joined member and group flag. The teacher
 * fragment receives the mode and the preselected members, and the team fragment receives none. The
 * presenter callbacks are empty.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.contract.TeacherView;
import com.albevik.BSGrowthViewing.presenter.MemberPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.StudentFragment;
import com.albevik.BSGrowthViewing.ui.fragment.TeacherFragment;
import com.albevik.BSGrowthViewing.ui.fragment.TeamFragment;

import java.util.List;

public class MemberActivity extends BaseActivity<TeacherView, MemberPresenter> implements TeacherView {

    /**
     * Defaults to 121, so a launch without extras still shows the student picker and its title.
     */
    int memberType = 121;

    /**
     * Passed unchanged to the student and teacher fragments.
     */
    int mode = 33;

    StudentFragment studentFragment;

    TeacherFragment teacherFragment;

    TeamFragment teamFragment;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Without extras every field keeps its default. If the bundle lacks "memberType", getInt
        // returns 0, so no fragment is added and no title is set.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // 121, 122 and 123 select the student, teacher or team picker, both here and in
            // initView.
            memberType = bundle.getInt("memberType");
            mode = bundle.getInt("mode");
            // Unchecked cast of the caller's list. An absent key yields null, which is handed to
            // the teacher fragment.
            selectedMembers = (List<MemberBean>) bundle.getSerializable("selectList");
            joinMember = (MemberBean) bundle.getSerializable("joinList");
            activityId = bundle.getString("activityId");
            // Only these two reads carry explicit fallbacks (1 and false) for absent keys; the
            // others fall back to 0 or null.
            studentType = bundle.getInt("studentType", 1);
            hasGroupMember = bundle.getBoolean("hasGroupMember", false);
        }
    }

    List<MemberBean> selectedMembers;
    MemberBean joinMember;
    String activityId;
    int studentType;
    boolean hasGroupMember;


    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);

        // Exactly one branch runs, and each branch keeps a reference to the fragment it adds. Any
        // other memberType leaves the container empty.
        if (memberType == 121) {
            studentFragment = StudentFragment.newInstance(mode, activityId,
                    studentType, joinMember, hasGroupMember);
            addFragment(R.id.container_member, studentFragment, false);

        } else if (memberType == 122) {
            teacherFragment = TeacherFragment.newInstance(mode, selectedMembers);

            addFragment(R.id.container_member, teacherFragment, false);

        } else if (memberType == 123) {
            teamFragment = TeamFragment.newInstance();
            addFragment(R.id.container_member, teamFragment, false);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        if (memberType == 121) {
            setTitle("选择学生");
        } else if (memberType == 122) {
            setTitle("选择教师");
        } else if (memberType == 123) {
            setTitle("选择团队");
        }
    }

    @Override
    protected void initListener() {
        // The navigation icon behaves exactly like the system back button.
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
    protected void onViewClick(View view) {

    }

    /**
     * The presenter's results and errors are ignored here.
     */
    @Override
    public void showData(Object data) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
