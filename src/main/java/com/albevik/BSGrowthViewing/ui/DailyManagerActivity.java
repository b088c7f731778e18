/*
 * Hosts the evaluation flow in one container. initData asks the presenter for the active
 * evaluation activity for this user, type and class, and showData then adds the member list and,
 * for scan entry, opens the evaluation at once. Later pages (evaluation, revoke, upload record,
 * add index) are added on top through fragment callbacks. Each one pushes a toolbar title onto
 * titles, and onFragmentPopped removes it. Results from the upload and custom index pages are
 * delivered by first pressing back and then updating the evaluation fragment below them.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.IndexBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.HonorView;
import com.albevik.BSGrowthViewing.listener.EvaluationCreateListener;
import com.albevik.BSGrowthViewing.listener.MessageListener;
import com.albevik.BSGrowthViewing.presenter.MoralEducationPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.CustomIndexFragment;
import com.albevik.BSGrowthViewing.ui.fragment.DailyMenmberFragment;
import com.albevik.BSGrowthViewing.ui.fragment.IndexUploadFragment;
import com.albevik.BSGrowthViewing.ui.fragment.MoralEducationFragment;
import com.albevik.BSGrowthViewing.ui.fragment.RevokeEvaluationFragment;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 日常管理 / 课堂评价：先取本学期该评价类型的活动，再显示班级成员（DailyMenmberFragment）；
 * 点评成员或小组时进入指标评价（MoralEducationFragment），撤销进入 RevokeEvaluationFragment。
 * 扫码进入时（isScan、studentId）直接评价扫到的学生。
 */
public class DailyManagerActivity extends BaseActivity<HonorView, MoralEducationPresenter> implements HonorView,
        EvaluationCreateListener, MessageListener, DailyMenmberFragment.RevokeClickListener,
        MoralEducationFragment.MoralEducationListener, IndexUploadFragment.OnSaveListener,
        CustomIndexFragment.OnIndexAddedListener {

    /**
     * All of these come from intent extras. When an extra is absent they stay false, 0 or null.
     */
    boolean master;
    int evaluationType;
    String teacherId;
    String courseId;
    String courseName;
    String classId;
    String className;
    int courseNum;
    int weekDay;
    String description;
    boolean isScan;
    String studentId;
    String studentName;

    UserBean user;
    ActiveRoot activeRoot;
    DailyMenmberFragment memberFragment;
    MoralEducationFragment evaluationFragment;
    /**
     * 标题栈，当前标题在 0 位，每压入一页加一个，onFragmentPopped 去掉一个
     */
    List<String> titles = new ArrayList<>();

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            master = bundle.getBoolean("master");
            evaluationType = bundle.getInt("evaluationType");
            teacherId = bundle.getString("teacherId");
            courseId = bundle.getString("courseId");
            courseName = bundle.getString("courseName");
            classId = bundle.getString("classId");
            className = bundle.getString("className");
            courseNum = bundle.getInt("courseNum");
            weekDay = bundle.getInt("weekDay");
            description = bundle.getString("description");
            isScan = bundle.getBoolean("isScan");
            studentId = bundle.getString("studentId");
            studentName = bundle.getString("studentName");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_daily_manager;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        // Picks the root title: className, else courseName, else "日常管理". For example, with no
        // className and courseName "数学", the title is "数学".
        titles.add(0, TextUtils.isEmpty(className) ? (TextUtils.isEmpty(courseName) ? "日常管理" : courseName) : className);
        setTitle(titles.get(0));
    }

    @Override
    protected void initData() {
        user = DataSupport.findLast(UserBean.class);
        // A master with no classId falls back to the class saved on the local user.
        if (master && TextUtils.isEmpty(classId)) {
            classId = user.getClassId();
        }
        // The reply arrives in showData on success or in showError on failure.
        presenter.loadActive(user.getUserId(), evaluationType, classId);
    }

    @Override
    public void showData(Object data) {
        // When data is null, activeRoot stays null. The member fragment is still created, but scan
        // entry is skipped.
        if (data != null) {
            // This unchecked cast expects the presenter to deliver a BaseBean wrapping an
            // ActiveRoot.
            activeRoot = ((BaseBean<ActiveRoot>) data).getTarget();
        }
        memberFragment = DailyMenmberFragment.newInstance(master, evaluationType, activeRoot, classId, className,
                teacherId, courseId, courseName, description);
        memberFragment.setCallback(this);
        memberFragment.setEvaluationCallback(this);
        memberFragment.setOnRevokeClickListener(this);
        addFragment(R.id.container_daily, memberFragment, true);
        if (isScan && !TextUtils.isEmpty(studentId) && activeRoot != null) {
            // Object type 1 with no multi-select matches the single-student evaluation object type
            // set in buildScanRequest.
            onEvaluationCreated(buildScanRequest(), "点评" + studentName, 1, false);
        }
    }

    /**
     * 扫码得到的学生的评价请求，字段与 DailyMenmberFragment 点评单个学生时相同
     */
    private CreateEvaluationRequest buildScanRequest() {
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setUserId(user.getUserId());
        request.setUserName(user.getTrueName());
        // For userType 1 the user's own id is the teacher id; otherwise the teacherId extra is
        // used.
        request.setTeacherId(user.getUserType() == 1 ? user.getUserId() : teacherId);
        // The term is always the current one from TermManager, regardless of any extras.
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setDescription(description);
        request.setObjectids(studentId);
        request.setStudentName(studentName);
        request.setClassId(classId);
        request.setEvaluationObjectType(1);
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setPEvaluationObjectId(activeRoot.getId());
        return request;
    }

    @Override
    public void showError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            // This replaces the bottom entry, the root title, but shows the top one. For example,
            // with titles ["撤销", "数学"] and message "三班", the list becomes ["撤销", "三班"] and the
            // toolbar still shows "撤销".
            titles.set(titles.size() - 1, message);
            setTitle(titles.get(0));
        }
    }

    /**
     * The subtitle is cleared because onRemarkChanged may have set one for the page underneath.
     */
    private void push(String title) {
        titles.add(0, title);
        setTitle(title);
        setSubtitleText(null);
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        // Each pop removes exactly one entry, pairing with one push.
        titles.remove(0);
        setTitle(titles.get(0));
        setSubtitleText(null);
    }

    @Override
    public void onBackPressed() {
        // 成员页在多选或小组管理状态时，返回键先退出该状态
        if (memberFragment != null && memberFragment.isVisible() && (memberFragment.multiSelect || memberFragment.groupMode)) {
            memberFragment.handleBackPress();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvaluationCreated(CreateEvaluationRequest request, String title, int objectType, boolean multiSelect) {
        // weekDay and courseNum from the extras are added to every request, including the scanned
        // one.
        request.setWeekDay(weekDay);
        request.setLessionCount(courseNum);
        push(title);
        evaluationFragment = MoralEducationFragment.newInstance(activeRoot, classId, classId, courseId, evaluationType);
        evaluationFragment.setEvaluationRequest(request);
        evaluationFragment.setOnEditClickListener(this);
        addFragment(R.id.container_daily, evaluationFragment, true);
    }

    @Override
    public void onRevoke(ActiveRoot activeRoot) {
        push("撤销");
        // The activeRoot parameter shadows the field, so the revoke page uses the one the member
        // fragment passed in.
        RevokeEvaluationFragment revokeFragment = RevokeEvaluationFragment.newInstance(activeRoot, false, classId, evaluationType);
        addFragment(R.id.container_daily, revokeFragment, true);
    }

    @Override
    public void onUploadIndex(IndexBean bean, int groupPosition, int childPosition, int activityType) {
        push("评价记录");
        IndexUploadFragment uploadFragment = IndexUploadFragment.newInstance(bean, groupPosition, childPosition, activityType);
        uploadFragment.setCallback(this);
        addFragment(R.id.container_daily, uploadFragment, true);
    }

    @Override
    public void onAddIndex(IndexBean bean, int parentIndex, int childPosition, String classId) {
        push("添加指标");
        CustomIndexFragment indexFragment = CustomIndexFragment.newInstance(bean, parentIndex, evaluationType, courseName);
        indexFragment.setCallback(this);
        addFragment(R.id.container_daily, indexFragment, true);
    }

    @Override
    public void onRemarkChanged(String remark) {
        setSubtitleText(remark);
    }

    /**
     * Called back from the evaluation fragment so that the member list reloads.
     */
    @Override
    public void refreshManagerFragment() {
        if (memberFragment != null) {
            memberFragment.loadMembers(-1);
        }
    }

    @Override
    public void onSave(IndexBean bean, int groupPosition, int childPosition) {
        // Back is pressed first to leave the upload page and restore its title. The evaluation
        // fragment underneath then receives the saved index.
        onBackPressed();
        if (evaluationFragment != null) {
            evaluationFragment.updateIndex(bean, groupPosition, childPosition);
        }
    }

    @Override
    public void onIndexAdded(IndexBean bean, int position) {
        // As in onSave, the add-index page is closed before the new index is passed to the
        // evaluation fragment.
        onBackPressed();
        if (evaluationFragment != null) {
            evaluationFragment.addIndex(bean, position, Integer.MAX_VALUE);
        }
    }

    @Override
    protected void onViewClick(View view) {
    }
}
