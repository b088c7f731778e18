/*
 * Shows the members and groups of one club activity in a two-tab grid and lets a teacher evaluate,
 * add, delete and audit them. Loads go through the presenter, and every reply comes back to
 * onResult tagged with the index the call was made with. The title of saveMenuItem doubles as the
 * mode flag: 管理 means normal mode, where a tap opens a single evaluation; an empty title means
 * management mode, with delete tiles, an add row and the audit button; 确定 means select mode, for
 * evaluating many rows at once. The members, groups and tabIndex fields are shared by every
 * handler, and each reload replaces the list wholesale, so the extra rows for the current mode are
 * added again after every reply.
 */
package com.albevik.BSGrowthViewing.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alnora.baselibrary.base.BaseRecyclerViewAdapter;
import com.alnora.baselibrary.utils.ToastUtils;
import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.adapter.SelectGroupAdapter;
import com.albevik.BSGrowthViewing.adapter.SelectPeoplAdapter;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.request.ClubDetailRequest;
import com.albevik.BSGrowthViewing.bean.request.ClubScoreRequest;
import com.albevik.BSGrowthViewing.bean.response.ClubDetailBean;
import com.albevik.BSGrowthViewing.bean.response.ClubScoreBean;
import com.albevik.BSGrowthViewing.bean.response.MemberBean;
import com.albevik.BSGrowthViewing.bean.response.TermBean;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.albevik.BSGrowthViewing.contract.ItemContract;
import com.albevik.BSGrowthViewing.presenter.ClubDetailPresenter;
import com.albevik.BSGrowthViewing.utils.TermManager;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as both the view for ClubDetailPresenter and the delete listener of the group adapter, so
 * group delete taps come back through onDelete.
 */
public class ClubDetailActivity extends BaseActivity<ItemContract.ItemView, ClubDetailPresenter> implements SelectGroupAdapter.OnDeleteClickListener, ItemContract.ItemView {
    /**
     * Last UserBean stored with LitePal; its user id, name and organization id fill every request
     * built here.
     */
    UserBean currentUser;
    TermBean currentTerm;
    private String title = "";
    /**
     * Id of the club activity read from the launching extras; sent with almost every request and
     * passed to every child screen.
     */
    private String activityId = "";

    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private SelectPeoplAdapter peopleAdapter;
    /**
     * Replaced by each index 1 reply. In select mode the 全班 placeholder sits at index 0; in
     * management mode the 添加成员 row sits last.
     */
    private List<ClubDetailBean> members;
    /**
     * Replaced by each index 2 reply; in management mode the 添加小组 row is appended last.
     */
    private List<ClubDetailBean> groups;
    private SelectGroupAdapter groupAdapter;

    /**
     * 0 for the 成员 tab and 1 for the 小组 tab; it decides which list, adapter and fields every
     * handler uses.
     */
    private int tabIndex = 0;
    /**
     * 1 on the member tab and 3 on the group tab; sent with evaluations and to the report screen.
     */
    private int memberType = 1;
    /**
     * When empty, the current term from TermManager is used for loads; when set,
     * onCreateOptionsMenu hides the save item, so the management and select modes cannot be
     * entered from the menu.
     */
    String termId;
    int activityType;
    private MenuItem addMenuItem;
    /**
     * Its title is the mode flag read by the click handlers and onResult; it stays null until
     * onCreateOptionsMenu has run.
     */
    private MenuItem saveMenuItem;
    ClubDetailRequest request;
    private RadioGroup radioGroup;
    private RadioButton attendanceButton;
    private RadioButton revokeButton;
    private RadioButton reportButton;
    private RadioButton commentButton;
    private Button auditButton;
    /**
     * True while select mode is on; the comment button flips it and uses it to decide whether to
     * add or remove the 全班 placeholder.
     */
    private boolean isEditing;
    /**
     * When true, isActivityEnded shows a toast and the guarded actions do nothing.
     */
    boolean isLate;
    /**
     * Handed back unchanged to the caller in setResultData, together with the member count.
     */
    int position;
    private List<ClubDetailBean> activeMembers;
    /**
     * Row index stored when a delete is confirmed, so the index 4 or 5 reply knows which adapter
     * row to drop.
     */
    private int pendingDeleteIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to defaults: false, empty strings, and 0 for the int values.
        isLate = bundle.getBoolean("isLate", false);
        title = bundle.getString("title", "");
        activityId = bundle.getString("activityId", "");
        termId = bundle.getString("termId");
        activityType = bundle.getInt("activityType");
        position = bundle.getInt("position");
        // DataSupport.findLast returns the last saved UserBean row, or null when the table is
        // empty.
        currentUser = DataSupport.findLast(UserBean.class);
        currentTerm = TermManager.getInstance().getCurrentTerm();
        setTitle(title);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        // Tabs are added in the order that matches tabIndex: position 0 is members, position 1 is
        // groups.
        tabLayout.addTab(tabLayout.newTab().setText("成员"));
        tabLayout.addTab(tabLayout.newTab().setText("小组"));
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        radioGroup = (RadioGroup) findViewById(R.id.rl_group);
        attendanceButton = (RadioButton) findViewById(R.id.rb_attendance);
        revokeButton = (RadioButton) findViewById(R.id.rb_cancle);
        reportButton = (RadioButton) findViewById(R.id.rb_report);
        commentButton = (RadioButton) findViewById(R.id.rb_comment);
        auditButton = (Button) findViewById(R.id.btn_shenhe);
        members = new ArrayList<>();
        // The adapters start on empty lists; onResult later hands them the lists from each reply
        // through setData.
        peopleAdapter = new SelectPeoplAdapter(members);
        groups = new ArrayList<>();
        groupAdapter = new SelectGroupAdapter(groups);
        groupAdapter.setOnDeleteClickListener(this);
        // tabIndex is still 0 here, so the member grid with four columns is shown first; the data
        // itself is loaded by onResume.
        if (tabIndex == 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(peopleAdapter);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(groupAdapter);
        }
        // The count of join requests awaiting audit comes back as index 8 and is written into the
        // audit button label.
        loadAuditCount();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_write, menu);
        addMenuItem = menu.findItem(R.id.menu_added);
        saveMenuItem = menu.findItem(R.id.menu_save);
        // The title starts as the string resource, which puts the screen in normal mode.
        saveMenuItem.setTitle(R.string.manager);
        addMenuItem.setVisible(false);
        // With a history term set, the mode-switching item is hidden entirely.
        if (!TextUtils.isEmpty(termId)) {
            saveMenuItem.setVisible(false);

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the activity has ended, the toast is shown and the menu event is reported as
        // unhandled.
        if (!isActivityEnded()) {
            switch (item.getItemId()) {
                case R.id.menu_save:
                    // The manager title switches to management mode, which is marked by the empty
                    // title. refreshData() then reloads so onResult can append the add row.
                    if (saveMenuItem.getTitle().toString().equals("管理")) {
                        saveMenuItem.setTitle("");
                        auditButton.setVisibility(View.VISIBLE);
                        radioGroup.setVisibility(View.GONE);
                        setTitle("管理");
                        refreshData();
                    } else if (saveMenuItem.getTitle().toString().equals("确定")) {
                        // Confirming select mode needs at least one selected row; otherwise only a
                        // toast is shown and the screen stays in select mode.
                        if (tabIndex == 0) {
                            if (hasSelected(members)) {
                                isEditing = false;
                                // The placeholder is dropped before evaluating, and the selection
                                // flags on the remaining rows are kept so fillEvaluationObjects
                                // can read them.
                                if ("全班".equals(members.get(0).getStudentName())) {
                                    members.remove(0);
                                }
                                peopleAdapter.setData(members);
                                saveMenuItem.setTitle(R.string.manager);
                                ClubDetailBean itemBean = new ClubDetailBean();
                                // A blank bean with false makes evaluate collect every selected
                                // row instead of a single tapped one.
                                evaluate(itemBean, false);
                            } else {
                                ToastUtils.show("请选择评价学生");
                            }
                        } else {
                            if (hasSelected(groups)) {
                                isEditing = false;
                                saveMenuItem.setTitle(R.string.manager);
                                ClubDetailBean itemBean = new ClubDetailBean();
                                evaluate(itemBean, false);
                            } else {
                                ToastUtils.show("请选择评价学生");
                            }
                        }
                    }
                    break;
            }
            return super.onOptionsItemSelected(item);
        }
        return false;

    }

    @Override
    protected void initListener() {
        // Routes auditButton clicks to onViewClick.
        setOnClick(auditButton);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In management mode, the back arrow returns to normal mode and reloads; the reply
                // then hides the audit button and the add row.
                if (saveMenuItem.getTitle().equals("")) {
                    saveMenuItem.setTitle(R.string.manager);
                    radioGroup.setVisibility(View.VISIBLE);
                    auditButton.setVisibility(View.GONE);
                    refreshData();
                } else if (saveMenuItem.getTitle().equals("确定")) {
                    saveMenuItem.setTitle(R.string.manager);
                    if (tabIndex == 0) {
                        isEditing = false;
                        members.remove(0);
                        peopleAdapter.setData(members);
                        peopleAdapter.setNormalMode();
                    } else {
                        groupAdapter.setNormalMode();
                    }
                    commentButton.setChecked(false);

                } else {
                    // In normal mode, the back arrow reports the member count to the caller and
                    // then leaves.
                    setResultData();
                    onBackPressed();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Switching tabs sets the column count and memberType, then reloads; refreshData
                // also swaps in the matching adapter. The mode title is kept across the switch.
                switch (tab.getPosition()) {
                    case 0:
                        tabIndex = 0;
                        memberType = 1;
                        recyclerView.setLayoutManager(new GridLayoutManager(ClubDetailActivity.this, 4));
                        refreshData();
                        break;
                    case 1:
                        tabIndex = 1;
                        memberType = 3;
                        recyclerView.setLayoutManager(new GridLayoutManager(ClubDetailActivity.this, 3));
                        refreshData();
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        peopleAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!isActivityEnded()) {
                    // In management mode, a tap on the trailing 添加成员 row opens the member picker,
                    // and a tap on any other tile asks to delete that member.
                    if (saveMenuItem.getTitle().equals("")) {
                        if (members.get(position).getStudentName().equals("添加成员")) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("memberType", 121);
                            bundle.putInt("mode", 35);
                            // The subList leaves out the trailing add row. For example, three
                            // members plus the add row give size 4, so subList(0, 3) is passed as
                            // the already joined list.
                            bundle.putSerializable("joinList", toMemberBean(members.subList(0, members.size() - 1)));
                            openActivityForResult(MemberActivity.class, bundle, 1001
                            );
                        } else {
                            showDeleteDialog(position, 1, "");
                        }

                    } else if (saveMenuItem.getTitle().equals("管理")) {
                        // In normal mode, a tap evaluates only the tapped student.
                        evaluate(members.get(position), true);
                    } else {
                        boolean selectStatus = members.get(position).isSelect();
                        // Tapping 全班 sets every row, the placeholder included, to the opposite of
                        // the placeholder's old state. If the placeholder was unselected, all rows
                        // become selected, even ones that were already picked one by one.
                        if (members.get(position).getStudentName().equals("全班")) {
                            for (int i = 0; i < members.size(); i++) {
                                members.get(i).setSelect(!selectStatus);
                                peopleAdapter.notifyDataSetChanged();
                            }
                        } else {
                            members.get(position).setSelect(!members.get(position).isSelect());
                            peopleAdapter.notifyDataSetChanged();

                        }

                    }

                }
            }
        });

        groupAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (saveMenuItem.getTitle().equals("")) {
                    // In management mode, the 添加小组 row opens the add-group screen for result 1002,
                    // and any other group opens its detail screen.
                    if (groups.get(position).getGroupName().equals("添加小组")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ActivityId", activityId);
                        openActivityForResult(AddGroupActivity.class, bundle, 1002);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("GroupId", groups.get(position).getGroupId());
                        bundle.putString("GroupName", groups.get(position).getGroupName());
                        bundle.putString("ActivityId", activityId);
                        // Opened without a result code; onResume reloads the list when this screen
                        // comes back.
                        openActivity(ClubGroupActivity.class, bundle);

                    }


                } else if (saveMenuItem.getTitle().equals("管理")) {
                    // In normal mode, a tap evaluates only the tapped group.
                    evaluate(groups.get(position), true);

                } else {
                    // In select mode, a tap flips the selection flag of the tapped group only.
                    if (groups.get(position).isSelect()) {
                        groups.get(position).setSelect(false);
                    } else {
                        groups.get(position).setSelect(true);
                    }
                    groupAdapter.notifyDataSetChanged();
                }

            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int rid = group.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(rid);
                String data = rb.getText().toString();
                switch (data) {
                    case "点评多人":
                        break;
                    case "考勤":
                        break;
                    case "撤销":
                        break;
                    case "查看报表":
                        break;
                    default:
                        break;
                }
            }
        });

        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isActivityEnded()) {

                    if (!commentButton.isSelected()) {
                        commentButton.setChecked(true);
                    }
                    // Entering select mode on the member tab prepends an unselected 全班
                    // placeholder; on the group tab only the adapter mode changes.
                    if (!isEditing) {
                        saveMenuItem.setTitle("确定");
                        isEditing = true;
                        if (tabIndex == 0) {
                            ClubDetailBean itemBean = new ClubDetailBean();
                            itemBean.setSelect(false);
                            itemBean.setStudentName("全班");
                            members.add(0, itemBean);
                            peopleAdapter.setData(members);
                            peopleAdapter.setSelectMode();
                        } else {
                            groupAdapter.setSelectMode();
                        }
                    } else {
                        // Leaving select mode removes the placeholder again; the add and remove
                        // must stay paired so index 0 always holds it while editing.
                        saveMenuItem.setTitle(R.string.manager);
                        isEditing = false;
                        if (tabIndex == 0) {
                            members.remove(0);
                            peopleAdapter.setData(members);
                            peopleAdapter.setNormalMode();
                        } else {
                            groupAdapter.setNormalMode();
                        }
                    }
                }

            }
        });


        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Not guarded by isActivityEnded, so reports stay reachable after the activity has
                // ended. The memberType of the current tab picks the member or group report.
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("activityId", activityId);
                bundle.putString("historyTermId", termId);
                bundle.putSerializable("scoreData", new ClubScoreBean());
                bundle.putInt("MemberType", memberType);
                bundle.putInt("activityType", activityType);
                bundle.putInt("index", SelectReportActivity.CLUB_REPORT_INDEX);
                openActivity(SelectReportActivity.class, bundle);
            }
        });

        // Opens the revoke screen with request code 723; a RESULT_OK from it triggers a reload in
        // onActivityResult.
        revokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isActivityEnded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", activityId);
                    bundle.putInt("index", 1);
                    bundle.putString("userId", currentUser.getUserId());
                    bundle.putString("userName", currentUser.getTrueName());
                    openActivityForResult(RevokeActivity.class, bundle, 723);

                }
            }
        });

        // Opens attendance without a result code; the reload on return comes from onResume.
        attendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isActivityEnded()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("activityId", activityId);
                    openActivity(AttendanceActivity.class, bundle);
                }

            }
        });


        setOnClick(auditButton);

    }

    private void setResultData() {
        // Reuses the launching intent as the result, adding the row position and the member count.
        Intent intent = getIntent();
        intent.putExtra("position", position);
        // This counts only real members, leaving out the add row and the "全班" placeholder.
        int count = 0;
        // For example, [全班, A, B, 添加成员] gives a count of 2.
        for (ClubDetailBean bean : members) {
            if (!"添加成员".equals(bean.getStudentName()) && !"全班".equals(bean.getStudentName())) {
                count++;
            }
        }
        intent.putExtra("person", count);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same result reporting as the toolbar arrow before the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResultData();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every row of the given list becomes one entry that carries only its student id; the caller
     * leaves out the trailing add row.
     */
    public MemberBean toMemberBean(List<ClubDetailBean> list) {

        List<MemberBean> memberList = new ArrayList<>();
        for (ClubDetailBean bean : list) {
            MemberBean memberBean = new MemberBean();
            memberBean.setStudentId(bean.getStudentId());
            memberList.add(memberBean);
        }
        // The id-only entries are wrapped in one MemberBean through setData; this outer bean is
        // what goes into the bundle as joinList.
        MemberBean peopleBean = new MemberBean();
        peopleBean.setData(memberList);
        return peopleBean;
    }

    /**
     * The type is 1 for a member row, looked up in members by position, and anything else for a
     * group, looked up in groups. The id argument is used only for groups.
     */
    private void showDeleteDialog(int position, int type, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("是否删除" + (type == 1 ? "成员:" + members.get(position).getStudentName() : "小组:" + groups.get(position).getGroupName()));
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type == 1) {
                    // The member delete sends the activity id, the student id and the row id, and
                    // its reply comes back as index 4.
                    pendingDeleteIndex = position;
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setActivityId(activityId);
                    request.setStudentId(members.get(position).getStudentId());
                    request.setId(members.get(position).getId());
                    presenter.delectClubPeople(request, 4);
                } else {
                    pendingDeleteIndex = position;
                    // The group delete sends only the group id, and its reply comes back as index
                    // 5.
                    ClubDetailRequest request = new ClubDetailRequest();
                    request.setId(id);
                    presenter.delectGroup(request, 5);
                }
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so screens opened without a
        // result code still leave fresh data behind.
        refreshData();
    }

    /**
     * Builds a new request on every call. The reply comes back through onResult with index 1
     * (members) or 2 (groups).
     */
    private void refreshData() {
        request = new ClubDetailRequest();
        request.setActivityType(activityType);
        if (tabIndex == 0) {
            request.setActivityId(activityId);
            request.setSchoolId(currentUser.getOrganizationId());
            // An empty history term falls back to the term held by TermManager.
            request.setTermId(TextUtils.isEmpty(termId) ? currentTerm.getTermId(): termId);
            presenter.getPeopleScore(request, 1);
            // The adapter is swapped at once, so the grid shows the adapter's current data until
            // the reply arrives and setData replaces it.
            recyclerView.setAdapter(peopleAdapter);
        } else {
            request.setActivityId(activityId);
            request.setSchoolId(currentUser.getOrganizationId());
            request.setTermId(TextUtils.isEmpty(termId) ? currentTerm.getTermId(): termId);
            presenter.getGroupScore(request, 2);
            recyclerView.setAdapter(groupAdapter);
        }
    }

    private void loadAuditCount() {
        ClubDetailRequest request = new ClubDetailRequest();
        request.setActivityId(activityId);
        // Asks only for members with status 1; the reply is index 8.
        request.setMemberStatus(1);
        presenter.getassociationmemberbyauditcount(request, 8);
    }

    @Override
    protected void initData() {

    }


    /**
     * auditButton is the view registered through setOnClick in this class; its click opens the
     * audit screen unless the activity has ended.
     */
    @Override
    protected void onViewClick(View view) {
        if (!isActivityEnded()) {
            Bundle bundle = new Bundle();
            bundle.putString("activityId", activityId);
            openActivity(JudgeActivity.class, bundle);
        }
    }

    /**
     * Returns isLate and, as a side effect, shows the ended toast every time it returns true.
     */
    private boolean isActivityEnded() {
        if (isLate) {
            ToastUtils.show("活动已结束!");
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        // Checked first so that overlapping loads do not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show(context);
        }
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    @Override
    public void onResult(Object data, int index) {
        // Every reply is read as a BaseBean. The index says which call it answers: 1 member list,
        // 2 group list, 3 add members, 4 delete member, 5 delete group, 8 audit count.
        BaseBean response = (BaseBean) data;
        if (index == 1) {
            // The member list is replaced by the reply's target, so any rows added locally for a
            // mode have to be added again below.
            members = (List<ClubDetailBean>) response.getTarget();
            // In management mode the add row is appended last and the audit button is shown; the
            // status-1 subset is kept in activeMembers.
            if (saveMenuItem != null && saveMenuItem.getTitle().equals("")) {
                ClubDetailBean itemBean = new ClubDetailBean();
                itemBean.setStudentName("添加成员");
                members.add(itemBean);
                peopleAdapter.setDeleteMode();
                auditButton.setVisibility(View.VISIBLE);
                filterActiveMembers(members);
            } else {
                auditButton.setVisibility(View.GONE);
                if (peopleAdapter != null) {
                    peopleAdapter.setNormalMode();
                }
                // If the reload happened in select mode, the 全班 placeholder and select mode are
                // put back so the index 0 rule holds.
                if (saveMenuItem != null && saveMenuItem.getTitle().equals("确定")) {
                    // A reload in select mode puts the "全班" placeholder back at index 0.
                    isEditing = true;
                    ClubDetailBean itemBean = new ClubDetailBean();
                    itemBean.setSelect(false);
                    itemBean.setStudentName("全班");
                    members.add(0, itemBean);
                    peopleAdapter.setSelectMode();
                }
            }
            peopleAdapter.setData(members);
        } else if (index == 2) {
            auditButton.setVisibility(View.GONE);
            groups = (List<ClubDetailBean>) response.getTarget();
            // Groups follow the same pattern: the add row appears only in management mode. The
            // audit button is always hidden on this tab.
            if (saveMenuItem.getTitle().equals("")) {
                ClubDetailBean itemBean = new ClubDetailBean();
                itemBean.setGroupName("添加小组");
                groups.add(itemBean);
                groupAdapter.setDeleteMode();
            } else {
                if (groupAdapter != null) {
                    groupAdapter.setNormalMode();
                }
            }
            groupAdapter.setData(groups);
        } else if (index == 3) {
            BaseBean addResponse = (BaseBean) data;
            // Code 0 counts as success; a successful add reloads the current tab so the new
            // members appear.
            if (addResponse.getCode() == 0) {
                refreshData();
            } else {
                ToastUtils.show(addResponse.getMessage());
            }
        } else if (index == 4) {
            BaseBean delectResponse = (BaseBean) data;
            if (delectResponse.getCode() == 0) {
                // Drops the row stored by showDeleteDialog from the adapter instead of reloading
                // the list.
                peopleAdapter.removeItem(pendingDeleteIndex);
                ToastUtils.show("删除成功");
            } else {
                ToastUtils.show(delectResponse.getMessage() == null ? "删除失败" : delectResponse.getMessage());
            }
        } else if (index == 5) {
            BaseBean delectGroupResponse = (BaseBean) data;
            if (delectGroupResponse.getCode() == 0) {
                groupAdapter.removeItem(pendingDeleteIndex);
                ToastUtils.show("删除成功");
            } else {
                ToastUtils.show(delectGroupResponse.getMessage() == null ? "删除失败" : delectGroupResponse.getMessage());
            }
        } else if (index == 8) {
            BaseBean auditResponse = (BaseBean) data;
            if (auditResponse.getCode() == 0) {
                // The reply's target, the pending count, is shown in parentheses on the audit
                // button.
                auditButton.setText("审核申请加入的成员(" + auditResponse.getTarget() + ")");
            }
        }
    }

    //筛选状态为1的成员
    private List<ClubDetailBean> filterActiveMembers(List<ClubDetailBean> list) {
        // Builds a new list each call and keeps rows in their original order.
        activeMembers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMemberStatus() == 1) {
                activeMembers.add(list.get(i));
            }
        }
        return activeMembers;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK; other result codes are ignored.
        if (resultCode == -1) {
            if (requestCode == 1001) {
                // The people picked in MemberActivity come back under person and are sent as the
                // student info of an add request. Its reply is index 3. The term here is always
                // the current one.
                List modelBeans = (List) data.getExtras().getSerializable("person");
                ClubDetailRequest request = new ClubDetailRequest();
                request.setTermId(currentTerm.getTermId());
                request.setActivityId(activityId);
                request.setSchoolId(currentUser.getOrganizationId());
                request.setCreateUserId(currentUser.getUserId());
                request.setCreateUserName(currentUser.getTrueName());
                request.setStudentInfoStr(modelBeans);
                presenter.addClubPeople(request, 3);
            } else if (requestCode == 1002) {
                refreshData();
            } else if (requestCode == 1004) {
                refreshData();
            }else if (requestCode == 723){
                refreshData();
            }

        }
    }

    @Override
    public void onDelete(String id, int position) {
        // Group deletes reuse the shared dialog with type 2 and the group id supplied by the
        // adapter.
        showDeleteDialog(position, 2, id);
    }


    /**
     * Stops at the first selected row; an empty list returns false.
     */
    private boolean hasSelected(List<ClubDetailBean> dataList) {
        for (ClubDetailBean model : dataList) {
            if (model.isSelect()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds one evaluation request and hands it to ThemeEvaluateActivity; the result code 1004
     * reloads the tab on return. With isSingleEvaluation true, getBean is the tapped row; with
     * false it is a blank bean and the selected rows are collected.
     */
    public void evaluate(ClubDetailBean getBean, boolean isSingleEvaluation) {
        ClubScoreRequest dataRequest = new ClubScoreRequest();
        ClubScoreRequest.AssociationEvaluationResultInfo peopleBean = new ClubScoreRequest.AssociationEvaluationResultInfo();
        peopleBean.setActivityId(activityId);
        peopleBean.setCollectType(1);
        peopleBean.setCreateUserId(currentUser.getUserId());
        peopleBean.setCreateUserName(currentUser.getTrueName());
        peopleBean.setDataSourcesType(1);
        // memberType tells the server whether the evaluated objects are members (1) or groups (3).
        peopleBean.setMemberType(memberType);
        peopleBean.setTermId(currentTerm.getTermId());
        peopleBean.setSchoolId(currentUser.getOrganizationId());
        dataRequest.setAssociationEvaluationResultInfo(peopleBean);
        fillEvaluationObjects(getBean, isSingleEvaluation, dataRequest);
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        bundle.putSerializable("dataRequest", dataRequest);
        // For a multi evaluation the blank bean has no name set, so the title is its unset name
        // rather than a student or group.
        if (tabIndex == 0) {
            bundle.putString("title", getBean.getStudentName());
        } else {
            bundle.putString("title", getBean.getGroupName());
        }
        bundle.putString("userId", currentUser.getUserId());
        bundle.putString("userName", currentUser.getTrueName());
        // Taken from getBean as is; for a group or the blank bean this is whatever student id that
        // bean carries.
        bundle.putString("StudentIds", getBean.getStudentId());
        bundle.putString("activityId", activityId);
        openActivityForResult(ThemeEvaluateActivity.class, bundle, 1004);
    }

    private void fillEvaluationObjects(ClubDetailBean getBean, boolean isSingleEvaluation, ClubScoreRequest dataRequest) {
        // A single evaluation yields exactly one object, built from the student fields on the
        // member tab and from the group fields on the group tab.
        if (isSingleEvaluation) {
            if (tabIndex == 0) {
                List<ClubScoreRequest.SchoolActivityEvaluationObject> evaluationObjects = new ArrayList<>();
                ClubScoreRequest.SchoolActivityEvaluationObject evaluationObject = new ClubScoreRequest.SchoolActivityEvaluationObject();
                evaluationObject.setMemberName(getBean.getStudentName());
                evaluationObject.setMemberId(getBean.getStudentId());
                evaluationObject.setSchoolOrganizationId(getBean.getSchoolOrganizationId());
                evaluationObjects.add(evaluationObject);
                dataRequest.setObjectList(evaluationObjects);
            } else {
                List<ClubScoreRequest.SchoolActivityEvaluationObject> evaluationObjects = new ArrayList<>();
                ClubScoreRequest.SchoolActivityEvaluationObject evaluationObject = new ClubScoreRequest.SchoolActivityEvaluationObject();
                evaluationObject.setMemberName(getBean.getGroupName());
                evaluationObject.setMemberId(getBean.getGroupId());
                evaluationObject.setSchoolOrganizationId(getBean.getSchoolOrganizationId());
                evaluationObjects.add(evaluationObject);
                dataRequest.setObjectList(evaluationObjects);
            }

        } else {
            // A multi evaluation yields one object for each selected row. For example, members [A
            // selected, B not, C selected] give two objects, A and C.
            List<ClubScoreRequest.SchoolActivityEvaluationObject> evaluationObjects = new ArrayList<>();
            if (tabIndex == 0) {
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).isSelect()) {
                        // The 全班 placeholder is skipped even when selected, so only real students
                        // are sent.
                        if (!members.get(i).getStudentName().equals("全班")) {
                            ClubScoreRequest.SchoolActivityEvaluationObject evaluationObject = new ClubScoreRequest.SchoolActivityEvaluationObject();
                            evaluationObject.setMemberName(members.get(i).getStudentName());
                            evaluationObject.setMemberId(members.get(i).getStudentId());
                            evaluationObject.setSchoolOrganizationId(members.get(i).getSchoolOrganizationId());
                            evaluationObjects.add(evaluationObject);
                        }
                    }
                }
                dataRequest.setObjectList(evaluationObjects);
            } else {
                // Every selected group is sent; the group list never holds a placeholder.
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelect()) {
                        ClubScoreRequest.SchoolActivityEvaluationObject evaluationObject = new ClubScoreRequest.SchoolActivityEvaluationObject();
                        evaluationObject.setMemberName(groups.get(i).getGroupName());
                        evaluationObject.setMemberId(groups.get(i).getGroupId());
                        evaluationObject.setSchoolOrganizationId(groups.get(i).getSchoolOrganizationId());
                        evaluationObjects.add(evaluationObject);
                    }
                }
                dataRequest.setObjectList(evaluationObjects);
            }
        }
    }
}
