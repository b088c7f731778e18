/*
 * Shows the students of one theme activity in a four-column grid and lets a teacher open an
 * evaluation for one student or for a selected group. `requestStudents` asks the presenter for the
 * list, and the reply arrives in `onResult` with mark 1. The save menu item's title is the mode
 * flag: an empty title means browse mode, where tapping a student opens `ThemeEvaluateActivity`
 * for that student. A "确定" title means selection mode, entered through the comment button, which
 * puts a "全班" entry at index 0 to toggle everyone. `hasWholeClassItem` records whether that extra
 * entry is present. Returning with RESULT_OK from the evaluation or revoke screens reloads the
 * list.
 */
package com.albevik.BSGrowthViewing.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.ThemeStudentlAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ThemeRequest;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.ThemeStudentBean;
import com.albevik.BSGrowthViewing.contract.GrowthStatPositionHost;
import com.albevik.BSGrowthViewing.presenter.ThemeDetailPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

public class ThemeDetailActivity extends BaseActivity<GrowthStatPositionHost.GrowthStatPositionView, ThemeDetailPresenter> implements GrowthStatPositionHost.GrowthStatPositionView {

    private RecyclerView recyclerView;
    private ThemeStudentlAdapter adapter;
    /**
     * Shared with the adapter; while `hasWholeClassItem` is true, index 0 holds the synthetic "全班"
     * entry rather than a real student.
     */
    private List<ThemeStudentBean> students;
    private String title = "";
    private String activityId = "";
    private String userId;
    private MenuItem addedMenuItem;
    private MenuItem saveMenuItem;
    private String userName;
    private RadioGroup radioGroup;
    private RadioButton cancelButton;
    private RadioButton reportButton;
    private RadioButton commentButton;
    /**
     * True exactly while the "全班" entry sits at index 0 of `students`; every path that sets it
     * false also removes that entry or replaces the whole list.
     */
    private boolean hasWholeClassItem = false;
    TermBean currentTerm;


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Assumes the launching intent carries extras; `getExtras()` returns null when there are
        // none, and the call would then throw.
        userId = intent.getExtras().getString("userId", "");
        userName = intent.getExtras().getString("userName", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title", "");
        activityId = bundle.getString("id", "");
        currentTerm = TermManager.getInstance().getCurrentTerm();
        setTitle(title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        radioGroup = (RadioGroup) findViewById(R.id.rl_group);
        cancelButton = (RadioButton) findViewById(R.id.rb_cancle);
        reportButton = (RadioButton) findViewById(R.id.rb_report);
        commentButton = (RadioButton) findViewById(R.id.rb_comment);
        students = new ArrayList<>();
        adapter = new ThemeStudentlAdapter(students);
        // Four students per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addedMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // Starting with an empty title puts the screen in browse mode; the navigation, item-click
        // and comment-button listeners all branch on this title.
        saveMenuItem.setTitle("");
        addedMenuItem.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:
                // Only acts in selection mode, sending the current list so the selected students
                // are evaluated together.
                if (saveMenuItem.getTitle().toString().equals("确定")) {
                    openEvaluation(true, students, null);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the extras for `ThemeEvaluateActivity` with index 2 and opens it with request code
     * 1002, so a successful save triggers `onActivityResult` and a reload. When `isWholeClass` is
     * true the ids come from the selected entries of `students` and `bean` is unused; otherwise
     * only `bean` is used.
     */
    private void openEvaluation(boolean isWholeClass, List<ThemeStudentBean> students, ThemeStudentBean bean) {

        Bundle bundle = new Bundle();
        bundle.putInt("index", 2);
        bundle.putString("activityId", activityId);
        // Accumulates ids with a trailing comma, e.g. selected students "a" and "b" give "a,b,",
        // which is cut to "a,b" before being passed on.
        String studentIdsStr = "";
        if (isWholeClass) {
            if (hasSelectedStudent()) {
                bundle.putString("title", "主题评价");

                // Collect the ids of selected students, skipping the "whole class" entry
                for (ThemeStudentBean student : students) {
                    // The "全班" entry is skipped even when selected, because it is not a real
                    // student.
                    studentIdsStr = student.getXM().equals("全班") || !student.isSelect() ? studentIdsStr : studentIdsStr + student.getId() + ",";
                }
                // Empty when only the "全班" entry was selected, since `hasSelectedStudent` counts
                // that entry but the loop above does not.
                if (!TextUtils.isEmpty(studentIdsStr)) {
                    saveMenuItem.setTitle("");
                    adapter.setSelectable(false);
                    hasWholeClassItem = false;
                    // Selection mode is left before launching; `remove(0)` relies on the "全班"
                    // entry having been inserted at index 0 by the comment button.
                    students.remove(0);
                    bundle.putString("userId", userId);
                    bundle.putString("userName", userName);
                    bundle.putString("StudentIds", studentIdsStr.substring(0, studentIdsStr.length() - 1));
                    openActivityForResult(ThemeEvaluateActivity.class, bundle, 1002);
                } else {
                    ToastUtils.show("请选择评价学生!");
                }

            } else {
                ToastUtils.show("请选择评价学生!");
            }
        } else {

            // A single student's evaluation is titled with that student's name.
            bundle.putString("title", bean.getXM());
            bundle.putString("StudentIds", bean.getId());
            bundle.putString("userId", userId);
            bundle.putString("userName", userName);
            openActivityForResult(ThemeEvaluateActivity.class, bundle, 1002);
        }

    }

    /**
     * Also returns true when only the "全班" entry is selected; `openEvaluation` then catches that
     * case through the empty id string.
     */
    private boolean hasSelectedStudent() {
        for (ThemeStudentBean student : students) {
            if (student.isSelect()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In browse mode the arrow leaves the screen; in selection mode it only cancels
                // selection and drops the "全班" entry.
                if (saveMenuItem.getTitle().equals("")) {
                    onBackPressed();
                } else if (saveMenuItem.getTitle().equals("确定")) {
                    saveMenuItem.setTitle("");
                    commentButton.setChecked(false);
                    hasWholeClassItem = false;
                    students.remove(0);
                    adapter.setData(students);
                    adapter.setSelectable(false);

                }

            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (saveMenuItem.getTitle().equals("")) {
                    openEvaluation(false, students, students.get(position));
                } else if (saveMenuItem.getTitle().equals("确定")) {
                    // The state is read before any change, so every entry gets the inverse of the
                    // "全班" entry's state. For example, if "全班" is unselected and two of three
                    // students are selected, all four entries end up selected.
                    boolean isSelect = students.get(position).isSelect();
                    if (students.get(position).getXM().equals("全班")) {
                        for (int i = 0; i < students.size(); i++) {
                            students.get(i).setSelect(!isSelect);
                        }
                        adapter.notifyDataSetChanged();

                    } else {

                        students.get(position).setSelect((students.get(position).isSelect()) ? false : true);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles selection mode: entering adds the "全班" entry and makes items selectable,
                // and leaving removes index 0 through the adapter.
                if (saveMenuItem.getTitle().toString().equals("")) {

                    saveMenuItem.setTitle(R.string.sure);
                    // Guards against inserting a second "全班" entry if one is already at the top.
                    if (!hasWholeClassItem) {
                        // Prepend a "whole class" entry used to toggle all students
                        hasWholeClassItem = true;
                        ThemeStudentBean bean = new ThemeStudentBean();
                        bean.setSelect(false);
                        bean.setXM("全班");
                        students.add(0, bean);
                        adapter.setData(students);
                    }
                    adapter.setSelectable(true);
                } else {
                    hasWholeClassItem = false;
                    saveMenuItem.setTitle("");
                    adapter.removeItem(0);
                    adapter.setSelectable(false);
                }
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report for this activity, passing its id and title as the name.
                Bundle bundle = new Bundle();
                bundle.putString("id", activityId);
                bundle.putString("name", title);
                bundle.putString("userId", userId);
                openActivity(ThemeReportActivity.class, bundle);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("activityId", activityId);
                bundle.putInt("index", 2);
                bundle.putString("userId", userId);
                bundle.putString("userName", userName);
                // Opens the revoke screen; a RESULT_OK with this request code reloads the student
                // list.
                openActivityForResult(RevokeActivity.class, bundle, 0x1d1);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Asks for this activity's students for the current teacher; mark 1 routes the reply to
     * `onResult`.
     */
    private void requestStudents() {
        ThemeRequest request = new ThemeRequest();
        request.setActivityId(activityId);
        request.setTeacherId(userId);
        presenter.getthemeactivityjoingradestudent(request, 1);
    }

    @Override
    protected void initData() {
        requestStudents();
    }

    @Override
    protected void onViewClick(View view) {

    }

    @Override
    public void showLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(rootView);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {

    }

    /**
     * Mark 1 replaces `students` with the freshly loaded list, so later index lookups and the
     * `remove(0)` calls work on the new list.
     */
    @Override
    public void onResult(Object result, int mark) {
        BaseBean baseBean = (BaseBean) result;
        if (mark == 1) {
            students = (List<ThemeStudentBean>) baseBean.getTarget();
            if (hasWholeClassItem) {
                // The new list has no "全班" entry, so selection mode ends here too.
                hasWholeClassItem = false;
                saveMenuItem.setTitle("");
                commentButton.setChecked(false);
                adapter.setSelectable(false);
            }
            // The adapter now shows the new list object rather than the one it was created with.
            adapter.setData(students);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; both the evaluation (1002) and revoke request codes
        // reload the students.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                requestStudents();
            } else if (requestCode == 0x1d1) {
                requestStudents();
            }
        }
    }
}
