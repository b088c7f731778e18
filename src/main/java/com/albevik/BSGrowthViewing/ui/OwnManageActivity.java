/*
 * Shows the students covered for one objType (1, 2 or 3) in the current term as a four-column
 * grid, and lets several be rated at once. The user id, name and objType come from the launching
 * intent, and newRequest adds them, with the term id, to every request. showItem routes the
 * student list, a single evaluation and the rating reply by request code. Outside check mode, a
 * tap loads that student's latest evaluation, and the student is kept in evaluatedStudent until
 * the reply arrives. The menu action first switches into check mode and then opens the star
 * dialog. Any rating reply leaves check mode and reloads the list.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.DateUtils;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.OwnStudentAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.OwnRequest;
import com.albevik.BSGrowthViewing.bean.response.OwnEvaluateBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.contract.ReviewView;
import com.albevik.BSGrowthViewing.presenter.OwnManagePresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自主管理（个人管理 objType 1、服务班级 2、学校管理 3）：教师所带班级的学生和本学期得分（未评的显示
 * "未评"）。点学生查看最近一次评价；"评价"进入选择模式，选中学生后按态度、质量星级一起评价。
 */
public class OwnManageActivity extends BaseActivity<ReviewView, OwnManagePresenter> implements ReviewView {

    /**
     * Label of a synthetic first grid item; that item has no id, and the tap and selection code
     * rely on the missing id to recognise it.
     */
    static final String ALL_CLASS = "全班";
    /**
     * 请求码：学生列表、一名学生的评价、提交评价
     */
    static final int CODE_STUDENTS = 1;
    static final int CODE_EVALUATION = 2;
    /**
     * showItem treats any code other than the list and evaluation codes as the rating reply.
     */
    static final int CODE_SUBMIT = 3;

    RecyclerView recyclerView;
    OwnStudentAdapter adapter;
    /**
     * The sorted student list with the whole-class item at index 0; tap positions index into it.
     */
    List<ThemeStudentBean> students;

    private String title;
    private String userId;
    private String userName;
    private int objType;
    private String termId;
    /**
     * True while students are being picked for rating; it changes what a tap does and what the
     * menu action is titled.
     */
    private boolean checkMode;
    /**
     * 正在查看评价的学生
     */
    private ThemeStudentBean evaluatedStudent;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            userId = bundle.getString("userId");
            userName = bundle.getString("userName");
            // objType defaults to 1 when the extra is missing; it chooses the default title and is
            // sent with every request.
            objType = bundle.getInt("objType", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_manage;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // An explicit title takes priority; otherwise objType 1, objType 2 and any other value
        // each pick one of three default titles.
        setTitle(!TextUtils.isEmpty(title) ? title : objType == 1 ? "个人管理" : objType == 2 ? "服务班级" : "学校管理");
        setSubtitleText(userName);
        initToolbar();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        termId = TermManager.getInstance().getCurrentTerm().getTermId();
        students = new ArrayList<>();
        adapter = new OwnStudentAdapter(students);
        recyclerView.setAdapter(adapter);
        loadStudents();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ThemeStudentBean student = students.get(position);
                // In check mode taps toggle selection; otherwise only items with an id load an
                // evaluation, so tapping the whole-class item does nothing.
                if (checkMode) {
                    toggle(student);
                } else if (!TextUtils.isEmpty(student.getId())) {
                    loadEvaluation(student);
                }
            }
        });
    }

    private OwnRequest newRequest() {
        OwnRequest request = new OwnRequest();
        request.setUserId(userId);
        request.setObjType(objType);
        request.setTermId(termId);
        return request;
    }

    private void loadStudents() {
        presenter.getThemeStudents(newRequest(), CODE_STUDENTS);
    }

    private void toggle(ThemeStudentBean student) {
        // The id-less whole-class item sets every item, itself included, to the opposite of its
        // own current state. For example, if it is unselected then all items become selected, even
        // ones already selected, and tapping it again deselects them all.
        if (TextUtils.isEmpty(student.getId())) {
            boolean select = !student.isSelect();
            for (ThemeStudentBean bean : students) {
                bean.setSelect(select);
            }
        } else {
            student.setSelect(!student.isSelect());
        }
        // Called after the flags change so the grid redraws the selection state.
        adapter.refresh();
    }

    /**
     * 学生本学期这一类的最近一次评价
     */
    private void loadEvaluation(ThemeStudentBean student) {
        // Kept here because the evaluation reply does not identify the student; showEvaluation
        // reads it back for the name.
        evaluatedStudent = student;
        OwnRequest request = newRequest();
        // Adds the student id to the shared user, objType and term request.
        request.setStudentId(student.getId());
        presenter.getOwnEvaluation(request, CODE_EVALUATION);
    }

    private void showEvaluation(OwnEvaluateBean evaluation) {
        ThemeStudentBean student = evaluatedStudent;
        // A null target means the student has no evaluation yet, so only a toast is shown.
        if (evaluation == null) {
            ToastUtils.show(student.getXM() + "暂无评价");
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(student.getXM())
                .setMessage("态度:" + evaluation.getAttitude() + "星\n质量:" + evaluation.getQuality() + "星\n得分:"
                        + evaluation.getScore() + "分\n评价人:" + evaluation.getCreateUserName() + "\n"
                        + DateUtils.formatDateTime(evaluation.getCreateTime()))
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_own, menu);
        // The single action reads 提交 in check mode and 评价 otherwise; the invalidateOptionsMenu
        // call in setCheckMode makes this run again so the title follows the mode.
        menu.findItem(R.id.menu_own_action).setTitle(checkMode ? "提交" : "评价");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_own_action) {
            // The first press only enters check mode; later presses need at least one selected
            // student with an id before the dialog opens.
            if (!checkMode) {
                setCheckMode(true);
            } else if (selectedIds().isEmpty()) {
                ToastUtils.show("请选择学生!");
            } else {
                showEvaluateDialog();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void setCheckMode(boolean checkMode) {
        // Every selection is cleared when entering or leaving check mode, so each round starts
        // from an empty selection.
        this.checkMode = checkMode;
        for (ThemeStudentBean bean : students) {
            bean.setSelect(false);
        }
        adapter.setCheckMode(checkMode);
        invalidateOptionsMenu();
    }

    private List<String> selectedIds() {
        List<String> ids = new ArrayList<>();
        // The whole-class item has no id and is skipped, so it never contributes an id itself.
        for (ThemeStudentBean bean : students) {
            if (bean.isSelect() && !TextUtils.isEmpty(bean.getId())) {
                ids.add(bean.getId());
            }
        }
        return ids;
    }

    private void showEvaluateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_own_evaluate, null);
        final RatingBar attitudeBar = (RatingBar) view.findViewById(R.id.rb_attitude);
        final RatingBar qualityBar = (RatingBar) view.findViewById(R.id.rb_quality);
        new AlertDialog.Builder(this)
                .setTitle("评价" + selectedIds().size() + "名学生")
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cast truncates ratings to whole stars, so 2.5 becomes 2 and 0.5
                        // becomes 0.
                        submit((int) attitudeBar.getRating(), (int) qualityBar.getRating());
                    }
                })
                .show();
    }

    private void submit(int attitude, int quality) {
        // A zero on either bar, including a half star truncated to 0, stops the submit with a
        // prompt and leaves check mode on.
        if (attitude == 0 || quality == 0) {
            ToastUtils.show("请评定态度和质量星级!");
            return;
        }
        OwnRequest request = newRequest();
        // selectedIds is read again at submit time, so the sent ids match the current selection.
        request.setStudentIds(selectedIds());
        request.setAttitude(attitude);
        request.setQuality(quality);
        presenter.rateOwnStudents(request, CODE_SUBMIT);
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showItem(int code, Object data) {
        BaseBean bean = (BaseBean) data;
        if (code == CODE_STUDENTS) {
            students = bean.getTarget() == null ? new ArrayList<ThemeStudentBean>() : (List<ThemeStudentBean>) bean.getTarget();
            // Order comes from ThemeStudentBean's own comparison, which Collections.sort requires
            // it to implement.
            Collections.sort(students);
            // 选择模式下"全班"一项选中所有学生
            ThemeStudentBean all = new ThemeStudentBean();
            all.setXM(ALL_CLASS);
            // Inserted after sorting so it always stays at index 0.
            students.add(0, all);
            adapter.setData(students);
        } else if (code == CODE_EVALUATION) {
            showEvaluation((OwnEvaluateBean) bean.getTarget());
        } else {
            ToastUtils.show(bean.getMessage());
            // Any rating reply leaves check mode and reloads, so the updated scores appear.
            setCheckMode(false);
            loadStudents();
        }
    }

    @Override
    public void showError(String msg) {

    }
}
