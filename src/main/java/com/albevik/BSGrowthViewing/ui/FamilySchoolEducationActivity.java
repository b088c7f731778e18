/*
 * Lists family-school co-education plans, with two behaviours chosen from the stored user's role.
 * Teachers and admins (user types 1 and 4) get a four-column grid of class plans. The grid ends in
 * an add-plan cell and has a manage mode for deleting plans. Parents and students get a linear
 * list of their child's plans, where they can check in or open a plan's summary. Requests go
 * through the presenter with a request code, and onResult dispatches on it; check-in results come
 * back through showData instead. loadPlans is the single refresh path, used on first load, after
 * delete, after check-in and on restart.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.FamilySchoolPlanAdapter;
import com.albevik.BSGrowthViewing.adapter.FseTeachAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.FseRequest;
import com.albevik.BSGrowthViewing.bean.response.FseListBean;
import com.albevik.BSGrowthViewing.bean.response.FseListbyParentBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.TagContract;
import com.albevik.BSGrowthViewing.presenter.FamilySchoolEducationPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 家校共育：教师看到本班本学期的计划（末尾一项"添加计划"，管理模式下可删除），家长和学生看到
 * 孩子的计划、进度，并为今天打卡。
 */
public class FamilySchoolEducationActivity extends BaseActivity<TagContract.TagView, FamilySchoolEducationPresenter>
        implements TagContract.TagView {

    /**
     * 请求码：教师的计划列表、删除计划、家长（学生）的计划列表、一个计划的详情
     */
    static final int CODE_TEACHER_LIST = 1;
    static final int CODE_DELETE = 2;
    static final int CODE_PARENT_LIST = 3;
    static final int CODE_DETAIL = 4;
    /**
     * Activity name of the synthetic last cell; clicks compare against it, so any plan carrying
     * exactly this name is also treated as the add cell.
     */
    static final String ADD_PLAN = "添加计划";

    RecyclerView recyclerView;
    FseTeachAdapter teachAdapter;
    FamilySchoolPlanAdapter planAdapter;
    List<FseListBean> teacherPlans;
    List<FseListbyParentBean> studentPlans;

    private String title;
    private UserBean user;
    /**
     * Set once in initData; it decides which adapter and list are created, and the other pair
     * stays null for the activity's lifetime.
     */
    private boolean teacher;
    /**
     * Teacher-only toggle, false at start, which pairs with adapter mode 1.
     */
    private boolean manageMode;
    /**
     * Plan the parent tapped; read when the CODE_DETAIL result arrives, to pick that plan out of
     * the returned list.
     */
    private String detailPlanId;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        // The title extra is optional; a missing bundle or key leaves it null and initView falls
        // back to the default title.
        title = bundle == null ? null : bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_family_school_education;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title == null ? "家校共育" : title);
        initToolbar();
        recyclerView = findView(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The last stored user row is taken as the current user, so a row must have been saved
        // before this screen opens.
        user = DataSupport.findLast(UserBean.class);
        // 教师和管理员管理计划，家长和学生打卡
        teacher = user.getUserType() == 1 || user.getUserType() == 4;
        if (teacher) {
            // Four columns put the add-plan cell in the same grid as the plans.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            teacherPlans = new ArrayList<>();
            teachAdapter = new FseTeachAdapter(teacherPlans);
            recyclerView.setAdapter(teachAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            studentPlans = new ArrayList<>();
            planAdapter = new FamilySchoolPlanAdapter(studentPlans);
            recyclerView.setAdapter(planAdapter);
        }
        loadPlans();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (teacher) {
            teachAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerViewAdapter adapter, View view, int position) {
                    // Position indexes teacherPlans, which onResult replaces together with the
                    // adapter data, so both stay aligned, trailing add cell included.
                    FseListBean plan = teacherPlans.get(position);
                    // The add cell is checked first, so a tap on any child view of that cell,
                    // delete icon included, opens the start-plan screen.
                    if (ADD_PLAN.equals(plan.getActivityName())) {
                        openActivity(StartGrowupPlanActivity.class);
                    } else if (view.getId() == R.id.iv_delet) {
                        confirmDelete(plan);
                    } else {
                        showSummary(plan);
                    }
                }
            });
        } else {
            planAdapter.setOnItemActionListener(new FamilySchoolPlanAdapter.ItemActionListener() {
                @Override
                public void onItemAction(int position, int type) {
                    FseListbyParentBean plan = studentPlans.get(position);
                    // 只有"今日未完成,去完成"可打卡
                    if (type == 1 && plan.getRecordStatus() == 2) {
                        FseRequest request = new FseRequest();
                        request.setId(plan.getId());
                        request.setStudentId(user.getStudentId());
                        request.setUserId(user.getUserId());
                        // The check-in result returns through showData, which toasts the message
                        // and reloads the list.
                        presenter.finish(request);
                    } else {
                        // 查看详情、标题、进度条：计划的接收人和今日完成情况
                        detailPlanId = plan.getId();
                        FseRequest request = new FseRequest();
                        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
                        request.setStudentId(user.getStudentId());
                        request.setUserId(user.getUserId());
                        // No per-plan detail call is made: the term's plan list is requested again
                        // with CODE_DETAIL, and onResult shows the summary of the entry whose id
                        // equals detailPlanId.
                        presenter.getEventList(request, CODE_DETAIL);
                    }
                }
            });
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从发起计划页面返回时刷新
        loadPlans();
    }

    /**
     * Builds the request for the current term and user. Teachers add the class id and get
     * CODE_TEACHER_LIST; everyone else adds the student id and uses the student presenter call
     * with CODE_PARENT_LIST.
     */
    private void loadPlans() {
        FseRequest request = new FseRequest();
        request.setTermId(TermManager.getInstance().getCurrentTerm().getTermId());
        request.setUserId(user.getUserId());
        if (teacher) {
            request.setClassId(user.getClassId());
            presenter.getEventList(request, CODE_TEACHER_LIST);
        } else {
            request.setStudentId(user.getStudentId());
            presenter.getEventListForStudent(request, CODE_PARENT_LIST);
        }
    }

    /**
     * Deletion starts only from the positive button; cancel closes the dialog without a request.
     */
    private void confirmDelete(final FseListBean plan) {
        new AlertDialog.Builder(this)
                .setMessage("确定删除计划\"" + plan.getActivityName() + "\"?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FseRequest request = new FseRequest();
                        request.setId(plan.getId());
                        request.setUserId(user.getUserId());
                        // The reply arrives as CODE_DELETE, which toasts the server message and
                        // reloads the plans.
                        presenter.delect(request, CODE_DELETE);
                    }
                })
                .show();
    }

    /**
     * 一个计划今天的完成情况
     */
    private void showSummary(FseListBean plan) {
        // Built only from counts already on the bean, with no request; used both for a teacher's
        // tap and for the parent's detail lookup.
        new AlertDialog.Builder(this)
                .setTitle(plan.getActivityName())
                .setMessage("共" + plan.getTotalCount() + "人，今日已完成" + plan.getFinishedCount() + "人，未完成"
                        + plan.getNotFinishedCount() + "人，有" + plan.getLagCount() + "人未按时完成")
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fse, menu);
        // Teachers see 管理 or 完成 depending on manageMode; other users get the start-plan action.
        menu.findItem(R.id.menu_fse_action).setTitle(teacher ? (manageMode ? "完成" : "管理") : "发起计划");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_fse_action) {
            if (teacher) {
                // Mode 2 is used while managing and mode 1 otherwise. refresh redraws the grid,
                // and the item title is updated directly on the item passed in.
                manageMode = !manageMode;
                teachAdapter.setMode(manageMode ? 2 : 1);
                teachAdapter.refresh();
                item.setTitle(manageMode ? "完成" : "管理");
            } else {
                openActivity(StartGrowupPlanActivity.class);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void onResult(Object data, int code) {
        // Every code is cast to BaseBean first; the final else covers CODE_PARENT_LIST and any
        // code not matched above.
        BaseBean bean = (BaseBean) data;
        if (code == CODE_DELETE) {
            ToastUtils.show(bean.getMessage());
            loadPlans();
        } else if (code == CODE_TEACHER_LIST) {
            List<FseListBean> plans = (List<FseListBean>) bean.getTarget();
            // A null target becomes an empty list, so the grid still gets the add cell as its only
            // item.
            teacherPlans = plans == null ? new ArrayList<FseListBean>() : plans;
            FseListBean add = new FseListBean();
            add.setActivityName(ADD_PLAN);
            // Appended after every teacher load, so the add cell is always last in the grid.
            teacherPlans.add(add);
            teachAdapter.setData(teacherPlans);
        } else if (code == CODE_DETAIL) {
            List<FseListBean> plans = (List<FseListBean>) bean.getTarget();
            // A summary is shown for each entry whose id matches; if none match, nothing is shown.
            for (FseListBean plan : plans == null ? new ArrayList<FseListBean>() : plans) {
                if (plan.getId().equals(detailPlanId)) {
                    showSummary(plan);
                }
            }
        } else {
            List<FseListbyParentBean> plans = (List<FseListbyParentBean>) bean.getTarget();
            studentPlans = plans == null ? new ArrayList<FseListbyParentBean>() : plans;
            planAdapter.setData(studentPlans);
        }
    }

    /**
     * 打卡的结果
     */
    @Override
    public void showData(Object res) {
        // Toasts the server message whatever the outcome, then reloads so the plan's status is
        // refreshed.
        ToastUtils.show(((BaseBean) res).getMessage());
        loadPlans();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLoadingEnded() {

    }
}
