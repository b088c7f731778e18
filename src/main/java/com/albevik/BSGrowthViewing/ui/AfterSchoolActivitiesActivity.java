/*
 * Hosts the after-school activity screens in one container, starting with the apply fragment for
 * the student, class and term given in the extras. The apply fragment's other-click callback adds
 * the activity list fragment. When that list reports a successful application, the apply fragment
 * reloads its activities. Clicking an activity reaches onActivityClick, which adds a report
 * fragment for it, and a presenter result either shows the empty state or adds the activity list.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.response.SbaListBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ProgressCommentView;
import com.albevik.BSGrowthViewing.presenter.AfterSchoolActivitiesPresenter;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesApplyFragment;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesFragment;
import com.albevik.BSGrowthViewing.ui.fragment.AfterSchoolActivitiesReportFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 课辅活动
 */
public class AfterSchoolActivitiesActivity extends BaseActivity<ProgressCommentView, AfterSchoolActivitiesPresenter> implements ProgressCommentView, AfterSchoolActivitiesFragment.OnActivityClickListener {
    AfterSchoolActivitiesFragment activitiesFragment;
    AfterSchoolActivitiesApplyFragment applyFragment;
    AfterSchoolActivitiesReportFragment reportFragment;
    String title;

    String studentId;
    String classId;
    String studentName;
    String termId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The title falls back to "课辅活动" when absent; ids missing from the extras stay
                // null and are passed to the fragments as they are.
                title = extras.getString("title", "课辅活动");
                studentId = extras.getString("studentId");
                studentName = extras.getString("studentName");
                classId = extras.getString("classId");
                termId = extras.getString("termId");
            }
        }
    }

    @Override
    protected void onBundleReady(Bundle savedInstanceState) {
        super.onBundleReady(savedInstanceState);
        showApplyFragment();
    }

    // 显示活动申请界面
    private void showApplyFragment() {
        //初始化活动申请Fragment
        applyFragment = AfterSchoolActivitiesApplyFragment.newInstance(studentId, studentName, classId, termId);
        // The activity registers itself as the click callback so that onActivityClick can open
        // reports; the listener handles the apply fragment's other-click.
        applyFragment.setCallback(this);
        applyFragment.setListener(new AfterSchoolActivitiesApplyFragment.ApplyCallback() {
            @Override
            public void onOtherClick() {
                showActivitiesFragment();
            }
        });
        addFragment(R.id.container_after_school, applyFragment, true);
    }
    // 显示活动列表界面
    private void showActivitiesFragment() {
        // A new list fragment is created on each call.
        activitiesFragment = AfterSchoolActivitiesFragment.newInstance();
        activitiesFragment.setCallback(this);
        activitiesFragment.setListener(new AfterSchoolActivitiesFragment.OnApplySuccessListener() {
            @Override
            public void onApplied() {
                // Reloads only when the apply fragment exists, which showApplyFragment ensures
                // once the bundle is ready.
                if (applyFragment != null) {
                    applyFragment.loadActivities();
                }
            }
        });
        addFragment(R.id.container_after_school, activitiesFragment, true);
    }

    private void showReportFragment(String activityId) {
        String objectId = null;
        String beginDate = null;
        String endDate = null;
        // This local classId comes from the latest stored user, not from the extras field of the
        // same name that it shadows.
        String classId = DataSupport.findLast(UserBean.class).getClassId();
        // objectId and both dates are left null, periodType is fixed at 2, and the termId from the
        // extras is passed last.
        int periodType = 2;
        reportFragment = AfterSchoolActivitiesReportFragment.newInstance(activityId, objectId, classId, beginDate, endDate, periodType, termId);
        addFragment(R.id.container_after_school, reportFragment, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_after_school_activities;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        initToolbar();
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
        currentUser = DataSupport.findLast(UserBean.class);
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
    public void onErrorClick() {
        super.onErrorClick();
    }

    private UserBean currentUser;

    @Override
    public void onResult(Object target, int requestCode) {
        // The payload is a BaseBean holding a list; a null list shows the empty state and stops,
        // otherwise the content is shown and the list fragment is added.
        List<SbaListBean> list = (List<SbaListBean>) ((BaseBean) target).getTarget();
        if (list == null) {
            showEmpty();
            return;
        }
        showContent();

        // 使用过滤方法
        filterActiveRecords(list);

        showActivitiesFragment();
    }


    // 过滤数据的方法
    private List<SbaListBean> filterActiveRecords(List<SbaListBean> list) {
        // Builds a new list and leaves the input untouched: entries with (type 1, state 2), (type
        // 1, state 3) and (type 2, state 4) leave only the first, and an empty input gives an
        // empty list.
        List<SbaListBean> filteredList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            SbaListBean activity = list.get(i);
            // 筛选 activityType 为 1 且 studentActiveState 为 2 或 4 的活动
            if (activity.getActivityType() == 1 &&
                    (activity.getStudentActiveState() == 2 || activity.getStudentActiveState() == 4)) {
                filteredList.add(activity);
            }
        }

        return filteredList;
    }


    /**
     * Called by fragments that hold this activity as their callback; each click adds a new report
     * fragment for the given activity id.
     */
    @Override
    public void onActivityClick(String activityId) {
        // 显示特定活动的汇报 Fragment
        showReportFragment(activityId);
    }
}
