/*
 * Runs one evaluation flow, picked by evaluationType, as a stack of fragments in a single
 * container. initData loads the active evaluation for the stored user, and showData puts a manager
 * or overview fragment on the stack. The screens then push more fragments through listener
 * callbacks implemented here: a menu position, then a class, then optionally a course, then the
 * evaluation fragment and its index forms. titles works as a title stack whose head is the current
 * toolbar title. Each push inserts at index 0 and onFragmentPopped removes index 0, so every title
 * push must be paired with one fragment pop. remark holds the subtitle that is restored after
 * pops.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.CourseTableBean;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.listener.PositionListener;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.CourseTableFragment;
import com.albevik.BSGrowthViewing.ui.fragment.CustomMoralIndexFragment;
import com.albevik.BSGrowthViewing.ui.fragment.EvaluationResultFragment;
import com.albevik.BSGrowthViewing.ui.fragment.GreenAndPersonalFragment;
import com.albevik.BSGrowthViewing.ui.fragment.IndexUploadFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralClassFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEducationFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEvaluationResultFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralManagerFragment;
import com.albevik.BSGrowthViewing.ui.fragment.RevokeEvaluationFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MoralEducationActivity extends BaseActivity<HonorView,
        MoralEducationPresenter> implements HonorView,
        PositionListener, CourseTableFragment.OnCourseSelectListener,
        CustomMoralIndexFragment.OnMoralIndexAddedListener,
        IndexUploadFragment.OnSaveListener, MoralClassFragment.OnClassSelectListener,
        MoralEducationFragment.MoralEducationListener {

    /**
     * Passed through unchanged to DailyManagerActivity.
     */
    boolean isScan;
    int evaluationType;
    String title;
    UserBean user;
    /**
     * Null until showData receives a non-null reply. It is handed to every fragment created
     * afterwards.
     */
    private ActiveRoot activeRoot;

    MoralManagerFragment managerFragment;
    GreenAndPersonalFragment greenAndPersonalFragment;
    MoralClassFragment classFragment;
    CourseTableFragment courseTableFragment;
    MoralEducationFragment moralEducationFragment;
    IndexUploadFragment indexUploadFragment;
    CustomMoralIndexFragment customIndexFragment;
    EvaluationResultFragment evaluationResultFragment;
    MoralEvaluationResultFragment moralResultFragment;
    RevokeEvaluationFragment revokeFragment;
    /**
     * Title stack with the current title at index 0. initView puts the base title at the bottom.
     */
    List<String> titles=new ArrayList<>();
    /**
     * Last subtitle reported by a fragment, kept so a pop can restore it.
     */
    String remark;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isScan = bundle.getBoolean("isScan");
            evaluationType = bundle.getInt("evaluationType");
            title = bundle.getString("title");
            // A caller-supplied title wins. Otherwise types 2, 5, 4 and 6 get a fixed title, and
            // any other type leaves it null.
            if (TextUtils.isEmpty(title)) {
                if (evaluationType == 2) {
                    title = "青雅班级";
                } else if (evaluationType == 5) {
                    title = "教务评价";
                } else if (evaluationType == 4) {
                    title = "雅行七礼";
                } else if (evaluationType == 6) {
                    title = "实小好集体";
                }
            }
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_moral_education;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        titles.add(0,title);
        setTitle(titles.get(0));
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // The head is dropped and the next one shown. For example, [className, 选择班级, base] becomes
        // [选择班级, base], showing 选择班级.
        titles.remove(0);
        setTitle(titles.get(0));
        // If the pop lands on a visible evaluation fragment, the saved remark is dropped and the
        // subtitle cleared. Otherwise the last remark is shown again.
        if(moralEducationFragment!=null&&moralEducationFragment.isVisible()){
            remark=null;
        }
        setSubtitleText(remark);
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
        // The most recently stored user record, which must exist for the user and class ids to be
        // read.
        user = DataSupport.findLast(UserBean.class);
        // The reply arrives in showData.
        presenter.loadActive(user.getUserId(), evaluationType, user.getClassId());
    }

    @Override
    protected void onViewClick(View view) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }


    @Override
    public void showData(Object data) {
        // A null reply leaves activeRoot unchanged, but a root fragment is still added below.
        if (data != null) {
            BaseBean<ActiveRoot> root = (BaseBean<ActiveRoot>) data;
            activeRoot = root.getTarget();
        }

        // Type 2 gets the manager fragment and every other type the overview fragment. Both report
        // taps through onPositionSelected. No title is pushed here, so the base title stays on
        // top.
        if (evaluationType == 2) {
            managerFragment = MoralManagerFragment.newInstance(activeRoot, evaluationType);
            managerFragment.setListener(MoralEducationActivity.this);
            addFragment(R.id.container_moral, managerFragment, true);
        } else {
            greenAndPersonalFragment = GreenAndPersonalFragment.newInstance(activeRoot, evaluationType);
            greenAndPersonalFragment.setListener(MoralEducationActivity.this);
            addFragment(R.id.container_moral, greenAndPersonalFragment, true);
        }
    }

    @Override
    public void showError(String message) {
    }


    @Override
    public void onPositionSelected(int position) {
        // Each handled position pushes one title and one fragment. Unhandled positions do neither,
        // which keeps titles in step with the stack.
        switch (position) {
            case 107:
                titles.add(0,"选择班级");
                setTitle(titles.get(0));
                classFragment = MoralClassFragment.newInstance();
                classFragment.setOnItemClickListener(MoralEducationActivity.this);
                addFragment(R.id.container_moral, classFragment, true);
                break;
            case 81:
                titles.add(0,"结果查看");
                setTitle(titles.get(0));
                // Type 2 gets its own result fragment; the other types share the generic one.
                if (evaluationType == 2) {
                    moralResultFragment = MoralEvaluationResultFragment.newInstance(activeRoot, evaluationType);
                    addFragment(R.id.container_moral, moralResultFragment, true);
                } else {
                    evaluationResultFragment = EvaluationResultFragment.newInstance(activeRoot, evaluationType);
                    addFragment(R.id.container_moral, evaluationResultFragment, true);
                }
                break;
            case 481:
                titles.add(0,"撤销");
                setTitle(titles.get(0));

                // The boolean is true for every type except 4.
                revokeFragment = RevokeEvaluationFragment.newInstance(activeRoot, evaluationType
                        != 4, "", evaluationType);
                addFragment(R.id.container_moral, revokeFragment, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelected(String classId, String className, String gradeId) {
        // Type 4 leaves for DailyManagerActivity, so no title is pushed. Types 2 and 6 go straight
        // to the evaluation fragment for the class. The other types first pick a course, which
        // continues in onCourseSelected.
        if (evaluationType == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("evaluationType", 4);
            bundle.putString("teacherId", user.getUserId());
            bundle.putString("classId", classId);
            bundle.putString("className", className);
            bundle.putBoolean("isScan", isScan);
            openActivity(DailyManagerActivity.class, bundle);
        } else if (evaluationType == 2 || evaluationType == 6) {
            titles.add(0,className);
            setTitle(className);
            // There is no course for a class-level evaluation, hence the null.
            moralEducationFragment = MoralEducationFragment.newInstance(activeRoot, classId, gradeId, null, evaluationType);
            moralEducationFragment.setOnEditClickListener(MoralEducationActivity.this);
            addFragment(R.id.container_moral, moralEducationFragment, true);
        } else {
            titles.add(0,className);
            setTitle(className);
            courseTableFragment = CourseTableFragment.newInstance(false, null, evaluationType, gradeId, classId, null, null);
            courseTableFragment.setListener(MoralEducationActivity.this);
            addFragment(R.id.container_moral, courseTableFragment, true);
        }
    }

    @Override
    public void onUploadIndex(IndexBean bean, int groupPosition, int childPosition, int activityType) {
        titles.add(0,"评价记录");
        setTitle(titles.get(0));
        // The subtitle is cleared while the form is open, but remark is kept. onFragmentPopped
        // decides whether it returns.
        setSubtitleText(null);
        indexUploadFragment = IndexUploadFragment.newInstance(bean, groupPosition, childPosition, activityType);
        indexUploadFragment.setCallback(MoralEducationActivity.this);
        addFragment(R.id.container_moral, indexUploadFragment, true);
    }

    @Override
    public void onAddIndex(IndexBean bean, int parentIndex, int childPosition, String classId) {
        titles.add(0,"添加指标");
        setTitle(titles.get(0));
        setSubtitleText(null);
        customIndexFragment = CustomMoralIndexFragment.newInstance(bean, parentIndex, childPosition, classId);
        customIndexFragment.setCallback(MoralEducationActivity.this);
        addFragment(R.id.container_moral, customIndexFragment, true);
    }
   
    @Override
    public void onRemarkChanged(String remark) {
        // Stored as well as shown, so a later pop can show it again.
        this.remark = remark;
        setSubtitleText(remark);
    }

    @Override
    public void refreshManagerFragment() {
        // Only the type 2 flow creates managerFragment, so other types skip the refresh.
        if (managerFragment != null)
            managerFragment.refresh();
    }

    @Override
    public void onSave(IndexBean bean, int groupPosition, int childPosition) {
        // The form is closed first, which pops its title. The result is then applied to the
        // evaluation fragment beneath it, if one was created.
        onBackPressed();
        if (moralEducationFragment != null)
            moralEducationFragment.updateIndex(bean, groupPosition, childPosition);
    }

    @Override
    public void onMoralIndexAdded(IndexBean bean, int gPosition, int cPosition) {
        onBackPressed();
        if (moralEducationFragment != null)
            moralEducationFragment.addIndex(bean, gPosition, cPosition);
    }

    @Override
    public void onCourseSelected(CourseTableBean courseTable, String classId) {
        // The title is the organization name followed by the course name, and it is pushed like
        // any other title.
        String title = courseTable.getSchoolOrganizationName() + courseTable.getCourseName();
        titles.add(0,title);
        setTitle(title);
        // The organization id takes the argument slot that onSelected fills with classId, and
        // classId takes the slot onSelected fills with gradeId. The course id follows.
        moralEducationFragment = MoralEducationFragment.newInstance(activeRoot, courseTable.getSchoolOrganizationId(),
                classId, courseTable.getCourseId(), evaluationType);
        moralEducationFragment.setOnEditClickListener(MoralEducationActivity.this);
        addFragment(R.id.container_moral, moralEducationFragment, true);
    }
}
