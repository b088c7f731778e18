/*
 * Shows one class's students and groups in a four-column grid and lets a teacher evaluate one of
 * them, the whole class or several checked ones, and manage members. onCreate reads the
 * newInstance arguments, initData takes the stored user and current term and builds the adapter,
 * and loadData asks the presenter for students and groups, whose results return through showItem
 * with type 1 or 2. The members and groups lists are shared by the tabs, the adapter, the index
 * bar, the activity results and the delete path. currentObjectType (1 students, 3 groups),
 * multiSelect and groupMode decide what a click and a back press do, and finished requests leave
 * through evaluationCallback. initListener registers on memberAdapter, which initData creates, and
 * menu items exist only after onCreateOptionsMenu, so both must run before tab or menu handling.
 */
package com.albevik.BSGrowthViewing.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.banzhi.indexrecyclerview.widget.IndexBar;
import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.TextUtils2;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.DailyMemberAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.CreateEvaluationRequest;
import com.albevik.BSGrowthViewing.bean.request.DailyReportRequest;
import com.albevik.BSGrowthViewing.bean.request.EvaluationMemberRequest;
import com.albevik.BSGrowthViewing.bean.response.ActiveRoot;
import com.albevik.BSGrowthViewing.bean.response.EvaluationMember;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ElectiveActionView;
import com.albevik.BSGrowthViewing.listener.EvaluationCreateListener;
import com.albevik.BSGrowthViewing.listener.MessageListener;
import com.albevik.BSGrowthViewing.presenter.DailyManagerPresenter;
import com.albevik.BSGrowthViewing.ui.AddedMemberActivity;
import com.albevik.BSGrowthViewing.ui.CustomIndexManagerActivity;
import com.albevik.BSGrowthViewing.ui.DailyReportActivity;
import com.albevik.BSGrowthViewing.ui.FirstIndexsActivity;
import com.albevik.BSGrowthViewing.ui.LessonReportActivity;
import com.albevik.BSGrowthViewing.ui.MemberManagerActivity;
import com.albevik.BSGrowthViewing.ui.ResetParentPasswordActivity;
import com.albevik.BSGrowthViewing.utils.TermManager;
import com.albevik.BSGrowthViewing.widget.BottomManagerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Fragment that acts as its own ElectiveActionView, so presenter results come back into showItem,
 * showError and the loading hooks below.
 */
public class DailyMenmberFragment
        extends BaseFragment<ElectiveActionView, DailyManagerPresenter>
        implements ElectiveActionView {
    /**
     * 1 while the students tab is shown and 3 on the groups tab; it is sent as the evaluation
     * object type, picks deleteStudent or deleteGroup, and is the type passed to openAddMember.
     */
    public int currentObjectType = 1;
    /**
     * While true, a row click toggles its check instead of starting a single evaluation, and the
     * commit menu item is visible.
     */
    public boolean multiSelect = false;
    /**
     * When true and multiSelect is false, a click on a group row opens that group's members;
     * handleBackPress clears it and shows the bottom bar again.
     */
    public boolean groupMode = false;


    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private TextView attendanceView;
    private TextView cancelView;
    private TextView reportView;
    private TextView commentView;


    /**
     * Raw student list without header rows; it is appended from loads and add results, replaced by
     * the 855 manager result, and passed to the manager and reset-password screens.
     */
    List<EvaluationMember> studentList = new ArrayList<>();
    /**
     * Flipped by the whole-class row in multi-select; rb_comment resets it to false on every
     * toggle.
     */
    boolean allChecked = false;
    /**
     * Menu items stay null until onCreateOptionsMenu inflates the menu.
     */
    MenuItem managerItem;
    MenuItem commitItem;
    MenuItem addItem;

    IndexBar indexBar;
    TextView sideBarHint;
    LinearLayout bottomLayout;
    EvaluationCreateListener evaluationCallback;
    MessageListener titleCallback;
    RevokeClickListener revokeClickListener;

    DailyMemberAdapter memberAdapter;

    /**
     * Rows of the students tab: letter header rows from groupByIndexTag plus members, and during
     * multi-select a blank-id "点评全班" row at index 0.
     */
    List<EvaluationMember> members;
    /**
     * Group rows without headers, from presenter type 2 or the 275 manager result.
     */
    List<EvaluationMember> groups;

    ActiveRoot activeRoot;
    UserBean userBean;
    /**
     * When true, classId and the title come from the stored user, and the manager item is shown
     * outside multi-select.
     */
    boolean master;
    String courseId;
    String courseName;
    String description;
    /**
     * 4 hides the group tab and the report button; 1 makes the manager item a delete icon that
     * opens the index manager directly.
     */
    int evaluationType;
    TermBean termBean;

    String teacherId;
    String classId;
    String className;

    /**
     * Adapter position of the row whose deletion awaits the 740 result.
     */
    int pendingPosition = -1;
    /**
     * Last argument given to loadMembers; showItem shows groups on arrival only when it was 3.
     */
    int loadType;

    /**
     * Packs every argument into a Bundle under the keys that onCreate reads back, so a key renamed
     * in one place must be renamed in the other; activeRoot travels as a Serializable.
     */
    public static DailyMenmberFragment newInstance(boolean master, int evaluationType, ActiveRoot activeRoot,
                                                   String classId, String className, String teacherId,
                                                   String courseId, String courseName, String description) {
        DailyMenmberFragment daily = new DailyMenmberFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("master", master);
        bundle.putInt("evaluationType", evaluationType);
        bundle.putSerializable("activeRoot", activeRoot);
        bundle.putString("classId", classId);
        bundle.putString("className", className);
        bundle.putString("teacherId", teacherId);
        bundle.putString("courseId", courseId);
        bundle.putString("courseName", courseName);
        bundle.putString("description", description);

        daily.setArguments(bundle);
        return daily;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default (false, 0, null).
        if (getArguments() != null) {
            Bundle other = getArguments();
            master = other.getBoolean("master");
            evaluationType = other.getInt("evaluationType");
            activeRoot = (ActiveRoot) other.getSerializable("activeRoot");
            classId = other.getString("classId");
            className = other.getString("className");
            teacherId = other.getString("teacherId");
            courseId = other.getString("courseId");
            courseName = other.getString("courseName");
            description = other.getString("description");
        }
        // Needed so onCreateOptionsMenu runs and creates the items that refreshMenuState and
        // updateAddTitle use.
        setHasOptionsMenu(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_member;
    }

    @Override
    protected void initView() {
        // Tab 0 is members and tab 1 is groups; the tab listener, onActivityResult and showItem
        // address the tabs by these positions.
        tabLayout = (TabLayout) findView(R.id.tablayout);
        tabLayout.addTab(tabLayout.newTab().setText("成员"));
        tabLayout.addTab(tabLayout.newTab().setText("小组"));
        indexBar = (IndexBar) findView(R.id.indexBar);
        sideBarHint = (TextView) findView(R.id.tvSideBarHint);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // Four columns; the span lookup set in initListener widens header rows to all four.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));

        // The index bar scrolls the list to a letter, and sideBarHint shows the letter being
        // touched.
        indexBar.attachRecyclerView(recyclerView);
        indexBar.setTextView(sideBarHint);

        bottomLayout = (LinearLayout) findView(R.id.bottom_linear);
        attendanceView = (TextView) findView(R.id.rb_attendance);
        attendanceView.setVisibility(View.GONE);
        cancelView = (TextView) findView(R.id.rb_cancle);
        reportView = (TextView) findView(R.id.rb_report);
        commentView = (TextView) findView(R.id.rb_comment);

        //动评: 隐藏小组标签和成绩按钮(rb_report)
        if (evaluationType == 4) {
            tabLayout.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        setOnClick(attendanceView);
        setOnClick(cancelView);
        setOnClick(reportView);
        setOnClick(commentView);

        // Switching tabs swaps the adapter data between members and groups; the index bar is shown
        // only for students because only their list carries letter headers.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    currentObjectType = 1;
                    memberAdapter.setData(members);
                    indexBar.setVisibility(View.VISIBLE);
                } else {
                    currentObjectType = 3;
                    memberAdapter.setData(groups);
                    indexBar.setVisibility(View.GONE);
                }
                // Dereferences addItem, so the options menu must already exist when a tab is
                // selected.
                updateAddTitle(currentObjectType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Header rows take all 4 spans and other rows take 1, so each letter header sits on its
        // own line above up to four members per line.
        memberAdapter.setSpanSizeLookup(new BaseRecyclerViewAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                EvaluationMember member = memberAdapter.getItem(i);
                return member.isTag() ? 4 : 1;
            }
        });
        memberAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                EvaluationMember member = memberAdapter.getItem(i);

                // Header rows are not selectable.
                if (member.isTag()) {
                    return;
                }
                if (multiSelect) {
                    // Row 0 with a blank id on the students tab is the whole-class row that
                    // rb_comment inserted; clicking it flips allChecked, applies it to the rows,
                    // and resets the data so every checkbox redraws.
                    if (i == 0) {
                        if (TextUtils2.isEmpty(member.getId()) && currentObjectType == 1) {
                            allChecked = !allChecked;
                            for (EvaluationMember item : members) {
                                if (TextUtils2.isEmpty(member.getId())) {
                                    item.setCheck(allChecked);
                                }
                            }

                            memberAdapter.setData(members);
                            return;
                        }
                    }

                    // Flips the visible checkbox and the model flag directly without a rebind; the
                    // flag is what getCheckedIds later reads for the commit.
                    AppCompatCheckBox checkBox = (AppCompatCheckBox) view.findViewById(R.id.item_member_check);
                    checkBox.setChecked(!checkBox.isChecked());
                    member.setCheck(!member.isCheck());
                } else if (groupMode) {
                    if (currentObjectType != 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", member.getName());
                        bundle.putInt("memberType", 628);
                        bundle.putSerializable("group", member);
                        openActivity(AddedMemberActivity.class, bundle);
                    }
                } else {
                    // Single evaluation: a blank-id row 0 on the students tab means the whole
                    // class (isWholeClassStudent true, name "全班"); any other row sends its own id,
                    // so a member named A gives objectids = A's id and the title "点评A".
                    CreateEvaluationRequest request = buildEvaluationRequest();
                    String objectName;
                    if (i == 0) {
                        if (TextUtils2.isEmpty(member.getId()) && currentObjectType == 1) {
                            objectName = "全班";
                            request.setClassId(classId);
                            request.setIsWholeClassStudent(true);
                        } else {
                            request.setObjectids(member.getId());
                            objectName = member.getName();
                        }
                    } else {
                        objectName = member.getName();
                        request.setObjectids(member.getId());
                    }
                    // Checked after the request is built, so a missing activeRoot only shows a
                    // toast and nothing is sent.
                    if (activeRoot == null) {
                        ToastUtils.show("数据获取异常，请退出重试!");
                        return;
                    }
                    // classId is set again here so that single-object requests carry the class
                    // too.
                    request.setClassId(classId);
                    request.setEvaluationObjectType(currentObjectType);
                    request.setActivityId(activeRoot.getEvaluationActivityId());
                    request.setPEvaluationObjectId(activeRoot.getId());
                    request.setDescription(description);
                    request.setStudentName(objectName);
                    if (evaluationCallback != null) {
                        // multiSelect is always false on this branch, so the receiver can tell a
                        // single evaluation from a committed multi-select one.
                        evaluationCallback.onEvaluationCreated(request, "点评" + objectName, currentObjectType, multiSelect);
                    }
                }
            }
        });
        memberAdapter.setOnItemChildClickListener(new BaseRecyclerViewAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerViewAdapter baseRecyclerViewAdapter, View view, int i) {
                // The child view belongs to the clicked row, so the member passed on is the row's
                // item, which may be a student or a group depending on the tab.
                EvaluationMember member = (EvaluationMember) baseRecyclerViewAdapter.getItem(i);
                showRemoveDialog(member);
                // This is set right after the dialog is shown. The delete starts only on confirm,
                // so the position is in place before the 740 result arrives. showItem treats -1 as
                // nothing pending.
                pendingPosition = i;
            }
        });
    }

    /**
     * Asks before removing a row; cancel only closes the dialog, and confirm picks deleteStudent
     * or deleteGroup from currentObjectType at confirm time, both tagged 740 so the result comes
     * back to showItem.
     */
    private void showRemoveDialog(final EvaluationMember member) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setMessage("是否将" + member.getName() + "移除该班级?")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ToastUtils.show("删除:" + member.getName());
                        if (currentObjectType == 1) {
                            presenter.deleteStudent(member.getId(), 740);
                        } else {
                            presenter.deleteGroup(member.getId(), 740);
                        }
                    }
                });
        dialog.create().show();
    }

    /**
     * Commit is visible only in multi-select, manager only for master outside multi-select, and
     * add is always hidden; showDeleteIcon then runs last and can make manager visible again.
     */
    private void refreshMenuState(boolean isMulti) {
        commitItem.setVisible(isMulti);
        managerItem.setVisible(master ? !isMulti : false);
        addItem.setVisible(false);
        showDeleteIcon();
    }

    /**
     * For evaluationType 1 the manager item is forced visible with a delete icon, even for
     * non-master users and during multi-select, because it is called after the other visibility
     * rules.
     */
    private void showDeleteIcon() {
        if (evaluationType == 1) {
            managerItem.setVisible(true);
            managerItem.setIcon(R.drawable.icon_delete);
        }
    }

    /**
     * 多选状态时取消多选, 返回未选择状态;
     * 小组管理状态时退出管理; 否则返回上一页
     */
    public void handleBackPress() {
        // Leaves multi-select: clears every check in both lists, drops the whole-class row if
        // present, redraws the students tab, and since multiSelect is already false the label
        // becomes "点评多人".
        if (multiSelect) {
            clearChecks();
            multiSelect = false;
            if (!members.isEmpty() && TextUtils.isEmpty(members.get(0).getId())
                    && "点评全班".equals(members.get(0).getName())) {
                members.remove(0);
            }
            if (currentObjectType == 1) {
                memberAdapter.setData(members);
            }
            memberAdapter.setEditable(false);
            commentView.setText(multiSelect ? "取消多选" : "点评多人");
            refreshMenuState(false);
        } else if (groupMode) {
            // Leaves group management and shows the bottom action bar again.
            groupMode = false;
            memberAdapter.setEditable(false);
            refreshMenuState(false);
            bottomLayout.setVisibility(View.VISIBLE);
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Unchecks every row in both lists so that a later multi-select starts empty.
     */
    private void clearChecks() {
        for (EvaluationMember member : members) {
            member.setCheck(false);
        }
        for (EvaluationMember group : groups) {
            group.setCheck(false);
        }
    }

    @Override
    protected void initData() {
        // Takes the last UserBean stored through LitePal; a userType 1 user replaces the teacherId
        // argument with their own id, and master users replace classId and the title with their
        // own class.
        userBean = DataSupport.findLast(UserBean.class);
        if (userBean.getUserType() == 1) {
            teacherId = userBean.getUserId();
        }
        if (titleCallback != null) {
            String clazzName = master ? userBean.getClazzName() : this.className;
            titleCallback.onMessage(clazzName);
        }
        if (master) {
            classId = userBean.getClassId();
        }
        // Current term; every load, report and evaluation request reads its term id.
        termBean = TermManager.getInstance().getCurrentTerm();

        members = new ArrayList<>();
        groups = new ArrayList<>();

        // The adapter starts bound to the empty members list; later data arrives through setData.
        memberAdapter = new DailyMemberAdapter(members);
        recyclerView.setAdapter(memberAdapter);
    }

    @Override
    protected void loadData() {
        // -1 falls into the else branch of loadMembers and loads both students and groups.
        loadMembers(-1);
    }

    /**
     * Builds one request from class, term, activity and course, and asks for students (type 1),
     * groups (type 3) or both for any other value; termBean and activeRoot must be set first.
     */
    public void loadMembers(int type) {
        this.loadType = type;
        EvaluationMemberRequest request = new EvaluationMemberRequest();
        request.setClassId(classId);
        request.setTermId(termBean.getTermId());
        request.setEvaluationId(activeRoot.getEvaluationActivityId());
        request.setCourseId(courseId);
        if (type == 1) {
            presenter.loadStudents(request);
        } else if (type == 3) {
            presenter.loadGroups(request);
        } else {
            presenter.loadStudents(request);
            presenter.loadGroups(request);
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            // Revoking is left to the host, which receives the current activeRoot.
            case R.id.rb_cancle://撤销考核
                if (revokeClickListener != null) {
                    revokeClickListener.onRevoke(activeRoot);
                }
                break;
            case R.id.rb_report:
                // Without a course id the class-level daily report opens; with one, the course's
                // lesson report opens.
                if (TextUtils.isEmpty(courseId)) {
                    openDailyReport();
                } else {
                    openLessonReport();
                }
                break;
            case R.id.rb_comment:
                // Toggles multi-select and, with it, the adapter's edit mode and the menu.
                multiSelect = !multiSelect;
                memberAdapter.setEditable(multiSelect);
                refreshMenuState(multiSelect);
                if (multiSelect) {
                    //防止重复添加
                    if (members != null && members.size() > 1) {
                        EvaluationMember member = members.get(0);
                        if (!TextUtils.isEmpty(member.getId()) && !"点评全班".equals(member.getName())) {
                            EvaluationMember classEvaluation = new EvaluationMember();
                            classEvaluation.setName("点评全班");
                            members.add(0, classEvaluation);
                        }
                    }
                    if (currentObjectType == 1) {
                        memberAdapter.setData(members);
                    }
                } else {
                    //只移除多选时添加的"点评全班"项
                    if (!members.isEmpty()) {
                        EvaluationMember first = members.get(0);
                        if (TextUtils.isEmpty(first.getId()) && "点评全班".equals(first.getName())) {
                            members.remove(0);
                        }
                    }
                    for (EvaluationMember member : members) {
                        member.setCheck(false);
                    }
                    if (currentObjectType == 1) {
                        memberAdapter.setData(members);
                    }
                }
                allChecked = false;
                commentView.setText(multiSelect ? "取消多选" : "点评多人");
                break;
        }
    }

    /**
     * Lesson report request: activity, evaluation object id, class, course, term and teacher, plus
     * description and evaluationType as separate extras.
     */
    private void openLessonReport() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 497);
        DailyReportRequest request = new DailyReportRequest();
        request.setActivityId(activeRoot.getEvaluationActivityId());
        request.setObjectId(activeRoot.getId());
        request.setClassId(classId);
        request.setCourseId(courseId);
        request.setCourseName(courseName);
        request.setTermId(termBean.getTermId());
        request.setTeacherId(teacherId);
        bundle.putString("description", description);
        bundle.putInt("evaluationType", evaluationType);
        bundle.putSerializable("request", request);
        openActivity(LessonReportActivity.class, bundle);
    }

    /**
     * The teacher id is sent as both teacher id and user id.
     */
    private void openDailyReport() {
        Bundle bundle = new Bundle();
        DailyReportRequest request = new DailyReportRequest();
        request.setClassId(classId);
        request.setClassName(className);
        request.setTeacherId(teacherId);
        request.setUserId(teacherId);
        bundle.putSerializable("request", request);
        openActivity(DailyReportActivity.class, bundle);
    }

    /**
     * Fields common to every evaluation request; callers add object ids, object type, activity and
     * parent object id.
     */
    private CreateEvaluationRequest buildEvaluationRequest() {
        CreateEvaluationRequest request = new CreateEvaluationRequest();
        request.setUserId(userBean.getUserId());
        request.setUserName(userBean.getTrueName());
        request.setTeacherId(teacherId);
        request.setTermId(termBean.getTermId());
        request.setDescription(description);
        return request;
    }


    /**
     * Initial menu: manager only for master, commit and add hidden; the add title follows the
     * current tab, and evaluationType 1 then forces the delete icon.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_daily_manager, menu);
        managerItem = menu.findItem(R.id.menu_manager);
        managerItem.setVisible(master);
        commitItem = menu.findItem(R.id.menu_commit);
        commitItem.setVisible(false);
        addItem = menu.findItem(R.id.menu_add);
        addItem.setVisible(false);
        updateAddTitle(currentObjectType);
        showDeleteIcon();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Students go with request code 855 and groups with 275; onActivityResult matches these codes
     * to replace the right list.
     */
    private void openMemberManager(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        int requestCode;
        if (type == 1) {
            bundle.putSerializable("members", (Serializable) studentList);
            requestCode = 855;
        } else {
            bundle.putSerializable("members", (Serializable) groups);
            requestCode = 275;
        }
        openActivityForResult(MemberManagerActivity.class, bundle, requestCode);
    }

    /**
     * Bottom sheet of management actions; each handled position opens one screen, and any other
     * position only closes the sheet.
     */
    private void showManagerDialog() {
        BottomManagerDialog manager = new BottomManagerDialog(activity);
        manager.setItems(BottomManagerDialog.getManagerItems());
        manager.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Bundle bundle = new Bundle();
                switch (i) {
                    case 1:
                        openAddMember(1);
                        break;
                    case 2:
                        openMemberManager(1);
                        break;
                    case 4:
                        openAddMember(3);
                        break;
                    case 5:
                        openMemberManager(3);
                        break;
                    case 6:
                        bundle.putInt("type", 3);
                        bundle.putBoolean("groupManager", true);
                        bundle.putSerializable("members", (Serializable) groups);
                        // Same screen and result code as managing groups, with groupManager set,
                        // so its result also replaces groups through case 275.
                        openActivityForResult(MemberManagerActivity.class, bundle, 275);
                        break;
                    case 8:
                        bundle.putInt("activityType", evaluationType);
                        bundle.putString("courseName", courseName);
                        openActivity(FirstIndexsActivity.class, bundle);
                        break;
                    case 9:
                        openIndexManager();
                        break;
                    case 11:
                        bundle.putSerializable("students", (Serializable) studentList);
                        openActivity(ResetParentPasswordActivity.class, bundle);
                        break;
                }
                manager.dismiss();
            }
        });
        manager.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For evaluationType 1 the manager item is the delete icon and goes straight to the index
        // manager.
        switch (item.getItemId()) {
            case R.id.menu_manager:
                if (evaluationType == 1) {
                    openIndexManager();
                } else {
                    showManagerDialog();
                }
                break;
            case R.id.menu_commit:
                // Ids of checked rows; with none, a toast is shown and false is returned before
                // any state changes.
                List<String> ids = memberAdapter.getCheckedIds();
                if (ids.size() == 0) {
                    ToastUtils.show("请选择需要评价的学生!");
                    return false;
                }
                CreateEvaluationRequest request = buildEvaluationRequest();
                // Ids are joined by commas, so two checked rows "a" and "b" give "a,b" and the
                // title "点评(2人)", or "点评(2小组)" on the groups tab.
                request.setObjectids(TextUtils.join(",", ids));
                if (activeRoot == null) {
                    ToastUtils.show("数据获取异常，请退出重试!");
                    return false;
                }
                request.setEvaluationObjectType(currentObjectType);
                request.setActivityId(activeRoot.getEvaluationActivityId());
                request.setPEvaluationObjectId(activeRoot.getId());
                if (evaluationCallback != null) {
                    evaluationCallback.onEvaluationCreated(request,
                            "点评(" + ids.size() + (currentObjectType == 1 ? "人)" : "小组)"),
                            currentObjectType, multiSelect);
                }

                //处理数据
                if (members != null && members.size() > 1) {
                    EvaluationMember member = members.get(0);
                    if (TextUtils.isEmpty(member.getId()) && "点评全班".equals(member.getName())) {
                        members.remove(0);
                    }
                    memberAdapter.setData(members);
                }

                handleBackPress();
                break;
            case R.id.menu_add://单个添加
                // The current tab decides whether a student or a group is added, and that type
                // becomes the request code.
                openAddMember(currentObjectType);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openIndexManager() {
        Bundle bundle = new Bundle();
        bundle.putInt("evaluationType", evaluationType);
        openActivity(CustomIndexManagerActivity.class, bundle);
    }

    /**
     * The request code equals the member type, 1 or 3, which is why onActivityResult handles cases
     * 1 and 3 as add results.
     */
    private void openAddMember(int type) {
        Bundle bundle = new Bundle();
        bundle.putString("title", type == 1 ? "添加学生" : "添加小组");
        bundle.putInt("memberType", type);
        openActivityForResult(AddedMemberActivity.class, bundle, type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled screens or results without data leave everything as
        // it was.
        if (resultCode != -1 || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        switch (requestCode) {
            // The manager returns the whole student list; the tab count uses its raw size, and the
            // index is rebuilt only when the students tab is visible.
            case 855:
                studentList = (List<EvaluationMember>) bundle.getSerializable("members");
                tabLayout.getTabAt(0).setText("成员(" + studentList.size() + ")");
                if (currentObjectType == 1) {
                    members = studentList;
                    rebuildIndex();
                    memberAdapter.setData(members);
                }
                break;
            case 275:
                // Groups need no index, so the list is only relabelled and redrawn if visible.
                groups = (List<EvaluationMember>) bundle.getSerializable("members");
                tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
                if (currentObjectType == 3) {
                    memberAdapter.setData(groups);
                }
                break;
            // A new student is appended and the index rebuilt on either tab; off the students tab
            // the rebuilt members list is shown on the next tab switch.
            case 1:
                EvaluationMember member = (EvaluationMember) bundle.getSerializable("data");
                if (currentObjectType == 1) {
                    studentList.add(member);
                    members = studentList;
                    rebuildIndex();
                    memberAdapter.setData(members);
                } else {
                    studentList.add(member);
                    members = studentList;
                    rebuildIndex();
                }
                tabLayout.getTabAt(0).setText("成员(" + studentList.size() + ")");
                break;
            case 3:
                // On the groups tab the adapter adds the row itself; otherwise the group is
                // appended to groups for the next switch.
                EvaluationMember member1 = (EvaluationMember) bundle.getSerializable("data");
                if (currentObjectType == 3) {
                    memberAdapter.addData(member1);
                } else {
                    groups.add(member1);
                }
                tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
                break;
        }
    }

    /**
     * Labels the add item for the tab's object type.
     */
    private void updateAddTitle(int objectType) {
        addItem.setTitle(objectType == 1 ? "添加学生" : "添加小组");
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showItem(int type, Object data) {
        if (type == 1) {
            BaseBean baseBean = (BaseBean) data;
            members = (List<EvaluationMember>) baseBean.getTarget();
            // The raw list is appended to studentList before rebuildIndex replaces members with a
            // copy that holds headers.
            studentList.addAll(members);
            rebuildIndex();
            // The count uses the raw list, so 30 students in 5 letters show "成员(30)" while the
            // adapter holds 35 rows.
            tabLayout.getTabAt(0).setText("成员(" + ((List) baseBean.getTarget()).size() + ")");
            EvaluationMember m1 = new EvaluationMember();
            m1.setName("点评全班");
            memberAdapter.setData(members);
        } else if (type == 2) {
            BaseBean baseBean = (BaseBean) data;
            groups = (List<EvaluationMember>) baseBean.getTarget();
            tabLayout.getTabAt(1).setText("小组(" + groups.size() + ")");
            // When both lists are loaded (loadType -1) the students tab stays on screen and groups
            // wait for a tab switch.
            if (loadType == 3) {
                memberAdapter.setData(groups);
            }
        } else if (type == 740 && pendingPosition >= 0) {
            // Only a pending position is acted on; clearing it stops a second 740 result from
            // removing another row.
            memberAdapter.removeItem(pendingPosition);
            pendingPosition = -1;
            if (currentObjectType == 1) {
                // Continuing the example, deleting one of 35 rows leaves 34, of which 5 are
                // headers, so the tab reads "成员(29)".
                int count = 0;
                // Letter headers and the "点评全班" row of multi-select are not members.
                for (Object item : memberAdapter.getData()) {
                    EvaluationMember row = (EvaluationMember) item;
                    if (!row.isTag() && !TextUtils.isEmpty(row.getId())) {
                        count++;
                    }
                }
                tabLayout.getTabAt(0).setText("成员(" + count + ")");
            } else {
                // Group rows have no headers, so the row count is the group count.
                tabLayout.getTabAt(1).setText("小组(" + memberAdapter.getData().size() + ")");
            }

        }
    }

    /**
     * Sorts members with the library's IndexHelper, then replaces members with a new list that
     * holds header rows and feeds it to a freshly reset index bar; each caller first points
     * members at a list without headers.
     */
    private void rebuildIndex() {
        new com.banzhi.indexrecyclerview.utils.IndexHelper().sortSourceDatas(members);
        members = groupByIndexTag(members);
        indexBar.reset();
        indexBar.setOrderly(true);
        indexBar.setSourceDatas(members);
    }

    // 按索引字母分组, 每组前插入一个标签项
    private List<EvaluationMember> groupByIndexTag(List<EvaluationMember> members) {
        // Relies on the earlier sort to keep equal index tags adjacent: sorted tags A, A, B give
        // [header A, A1, A2, header B, B1]. Headers copy their first member's fields, including
        // the id, which is why other code tells them apart with isTag and not by id.
        List<String> indexTags = new ArrayList<>();
        List<EvaluationMember> mappedMember = new ArrayList<>();
        for (EvaluationMember member : members) {
            if (!indexTags.contains(member.getIndexTag())) {
                indexTags.add(member.getIndexTag());
                EvaluationMember tag = new EvaluationMember(member.getId(), member.getName(),
                        member.getXH(), member.getXMPY(),
                        member.getPhoto(), member.getScore());
                tag.setTag(true);
                mappedMember.add(tag);
            }
            mappedMember.add(new EvaluationMember(member.getId(), member.getName(),
                    member.getXH(), member.getXMPY(),
                    member.getPhoto(), member.getScore()));
        }
        return mappedMember;
    }

    /**
     * Errors from the presenter produce no message here.
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * Host hook; while it is null, created evaluation requests are dropped.
     */
    public void setEvaluationCallback(EvaluationCreateListener evaluationCallback) {
        this.evaluationCallback = evaluationCallback;
    }

    /**
     * Host hook that receives the class name in initData, so it must be set before initData runs.
     */
    public void setCallback(MessageListener titleCallback) {
        this.titleCallback = titleCallback;
    }

    /**
     * Host hook for the cancel button; while it is null, the button does nothing.
     */
    public void setOnRevokeClickListener(RevokeClickListener revokeClickListener) {
        this.revokeClickListener = revokeClickListener;
    }

    /**
     * Lets the host revoke the activity shown in this fragment.
     */
    public interface RevokeClickListener {
        void onRevoke(ActiveRoot activeRoot);
    }
}
