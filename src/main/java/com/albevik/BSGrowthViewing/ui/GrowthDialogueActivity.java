/*
 * Hosts the comment screens in a single container and picks the first fragment from the intent
 * extras. handleIntent reads the extras: commentType defaults to 4, plus the year and detail
 * flags, a student bean, and a student id and name. onBundleReady chooses among the student list,
 * the create form and the detail view. The student list reports taps back through
 * onStudentSelected, which opens detail or create based on the student's isComment value and the
 * comment type. The three fragment fields always hold the most recently created instance of each
 * kind.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.response.CommentStudentBean;
import com.albevik.BSGrowthViewing.bean.response.GrowthDialogueStudent;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ClassView;
import com.albevik.BSGrowthViewing.presenter.GrowthDialoguePresenter;
import com.albevik.BSGrowthViewing.ui.fragment.GrowthDialogueCreateFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GrowthDialogueDetailFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GrowthDialogueStudentFragment;

import org.litepal.crud.DataSupport;

public class GrowthDialogueActivity extends BaseActivity<ClassView, GrowthDialoguePresenter> implements ClassView, GrowthDialogueCreateFragment.GrowthDialogueListener, GrowthDialogueStudentFragment.StudentListener {

    int commentType;
    CommentStudentBean commentStudent;
    boolean isYear;
    boolean isDetail;
    String studentId;
    String studentName;

    GrowthDialogueStudentFragment studentFragment;
    GrowthDialogueCreateFragment createFragment;
    GrowthDialogueDetailFragment detailFragment;

    private UserBean user;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            commentType = bundle.getInt("commentType", 4);
            isYear = bundle.getBoolean("isYear");
            commentStudent = (CommentStudentBean) bundle.getSerializable("studentBean");
            isDetail = bundle.getBoolean("isDetail");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");

        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        // isDetail is checked first, so it overrides every commentType branch.
        if (isDetail) {
            showDetailFragment(studentId,studentName,commentType,false);
        }else  if (commentType == 1){
            // For commentType 1 the "studentBean" extra must be present. Its id, XM and ZP are
            // copied into a GrowthDialogueStudent, with position -1 because it did not come from
            // the list.
            GrowthDialogueStudent student = new GrowthDialogueStudent();
            student.setStudentId(commentStudent.getId());
            student.setXM(commentStudent.getXM());
            student.setZP(commentStudent.getZP());
            showCreateFragment(-1, 1, student, isYear);
        } else if (commentType == 4){
            if (user.getUserType() == 1){
                showStudentFragment();
            }else {
                showDetailFragment(user.getStudentId(), user.getStudentName(), commentType, false);
                // The callback is set on the detail fragment just created. onEmpty opens the
                // create form only while createFragment is still null, so repeated empty reports
                // never open a second form.
                detailFragment.setCallback(new GrowthDialogueDetailFragment.DetailCallback() {
                    @Override
                    public void onEmpty() {
                        if (createFragment == null){
                            showCreateFragment(-1, 4, null, false);
                        }
                    }
                });
            }

        }else {
            showStudentFragment();
        }
    }

    private void showStudentFragment() {
        studentFragment = GrowthDialogueStudentFragment.newInstance(commentType);
        studentFragment.setListener(this);
        replaceFragment(R.id.container_growth_dialogue, studentFragment, true);
    }

    private void showDetailFragment(String studentId, String studentName, int commentType,boolean isBack) {
        detailFragment = GrowthDialogueDetailFragment.newInstance(studentId,
                studentName, commentType);
        replaceFragment(R.id.container_growth_dialogue, detailFragment, isBack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_growth_dialogue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // commentType picks the title: 4 and 1 each get their own, and every other value shares
        // the third.
        setTitle(commentType == 4 ? "学生自评" : commentType == 1 ? "评语管理" : "学生互评");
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
        user = DataSupport.findLast(UserBean.class);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showItem(int code, Object target) {

    }


    @Override
    public void onStudentSelected(int pos,int commentType, GrowthDialogueStudent student) {
        // For type 4, an isComment of 1 only shows a toast. Any other value opens the student's
        // detail and adds it to the back stack.
        if (commentType == 4){
            if (student.getIsComment() == 1){
                ToastUtils.show("该学生还未进行自评!");
            }else {
                showDetailFragment(student.getStudentId(),student.getXM(),commentType,true);
            }

        }else {
            if (student.getIsComment() == 1) {
                // equals is called on the list student's id, so that id must be non-null. A match
                // with the stored user's own id stops here with a toast.
                if (student.getStudentId().equals(user.getStudentId())) {
                    ToastUtils.show("不能评价自己!");
                }else {
                    //创建
                    showCreateFragment(pos, commentType, student, false);
                    // The subtitle is set only on this create path, not when create is opened from
                    // onBundleReady.
                    setSubtitleText("评价");
                }
            }else {
                showDetailFragment(student.getStudentId(),student.getXM(),commentType,true);
            }

        }

    }

    private void showCreateFragment(int pos, int commentType, GrowthDialogueStudent student, boolean isYear) {

        // This field is replaced on every call, and the onEmpty guard in onBundleReady reads it.
        createFragment = GrowthDialogueCreateFragment.newInstance(commentType, pos, student, isYear);
        createFragment.setListener(this);
        replaceFragment(R.id.container_growth_dialogue, createFragment, true);

    }

}
